/*
 * Bundles a string key with integer show_rate and time, none nullable.
 */
package com.beltetec.netvietalarm.data.admob

data class OpenBetaApp(
    var key: String,
    var show_rate: Int,
    var time: Int
)
