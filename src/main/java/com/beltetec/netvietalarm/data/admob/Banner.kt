/*
 * Holds the banner ad key with its show rate and time.
 */
package com.beltetec.netvietalarm.data.admob

data class Banner(
    var key: String,
    var show_rate: Int,
    var time: Int
)
