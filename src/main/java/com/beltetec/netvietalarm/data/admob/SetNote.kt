/*
 * Holds key, show_rate and time; construction requires all three, with no defaults.
 */
package com.beltetec.netvietalarm.data.admob

data class SetNote(
    var key: String,
    var show_rate: Int,
    var time: Int
)
