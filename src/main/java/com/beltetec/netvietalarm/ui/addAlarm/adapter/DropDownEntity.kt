/*
 * Label and drawable resource id for one row of DropDownImageAdapter.
 */
package com.beltetec.netvietalarm.ui.addAlarm.adapter

data class DropDownEntity(val name: String, val imgSource: Int)
