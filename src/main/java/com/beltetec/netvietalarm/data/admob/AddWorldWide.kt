/*
 * Holds one ad key with its show rate and time values.
 */
package com.beltetec.netvietalarm.data.admob

data class AddWorldWide(
    var key: String,
    var show_rate: Int,
    var time: Int
)
