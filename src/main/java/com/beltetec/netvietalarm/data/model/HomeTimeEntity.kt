/*
 * Holds a day and a time as strings, and only day can be reassigned.
 */
package com.beltetec.netvietalarm.data.model

data class HomeTimeEntity(
    var day: String,
    val time: String
)
