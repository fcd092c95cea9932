/*
 * Pairs a color string with a flag telling whether it is selected.
 */
package com.beltetec.netvietalarm.data.model

data class ColorEntity(
    var color: String,
    var selected: Boolean
)
