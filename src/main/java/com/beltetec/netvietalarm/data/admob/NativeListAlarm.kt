/*
 * Carries key, show_rate and time; copy() can change any of them individually.
 */
package com.beltetec.netvietalarm.data.admob

data class NativeListAlarm(
    var key: String,
    var show_rate: Int,
    var time: Int
)
