/*
 * Mutable record of key, show_rate and time; hashCode changes whenever any field is reassigned.
 */
package com.beltetec.netvietalarm.data.admob

data class NativeListNote(
    var key: String,
    var show_rate: Int,
    var time: Int
)
