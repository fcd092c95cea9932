/*
 * Pairs a media file path and type with changeable mark and select flags.
 */
package com.beltetec.netvietalarm.ui.moment.data

data class MemoryPhoto (val filePath : String,
                        val type : MemoryType,
                        var isMark : Boolean = false,
                        var isSelect : Boolean = false)
