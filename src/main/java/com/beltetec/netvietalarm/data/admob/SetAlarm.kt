/*
 * Keeps a key and two integers, show_rate and time, compared by value.
 */
package com.beltetec.netvietalarm.data.admob

data class SetAlarm(
    var key: String,
    var show_rate: Int,
    var time: Int
)
