/*
 * Holds a string key plus integer show_rate and time, all mutable and non-null.
 */
package com.beltetec.netvietalarm.data.admob

data class Exit(
    var key: String,
    var show_rate: Int,
    var time: Int
)
