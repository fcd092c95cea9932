/*
 * Stores key, show_rate and time as reassignable properties with value-based equality.
 */
package com.beltetec.netvietalarm.data.admob

data class ResetTimer(
    var key: String,
    var show_rate: Int,
    var time: Int
)
