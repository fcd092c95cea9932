/*
 * Groups media items under one date string; both fields are reassignable.
 */
package com.beltetec.netvietalarm.ui.moment.data

import java.util.ArrayList

data class Moments(
    var date: String,
    var listMemoryPhoto: ArrayList<MemoryPhoto>
)
