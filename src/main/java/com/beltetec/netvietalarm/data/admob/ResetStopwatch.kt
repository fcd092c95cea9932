/*
 * Holds key, show_rate and time; the generated toString lists all three.
 */
package com.beltetec.netvietalarm.data.admob

data class ResetStopwatch(
    var key: String,
    var show_rate: Int,
    var time: Int
)
