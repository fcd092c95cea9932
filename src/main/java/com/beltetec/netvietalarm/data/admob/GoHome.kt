/*
 * Groups a key with show_rate and time; equality compares all three values.
 */
package com.beltetec.netvietalarm.data.admob

data class GoHome(
    var key: String,
    var show_rate: Int,
    var time: Int
)
