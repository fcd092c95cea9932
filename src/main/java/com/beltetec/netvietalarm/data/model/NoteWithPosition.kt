/*
 * Pairs an AllNoteElement with an Int position that defaults to 0.
 */
package com.beltetec.netvietalarm.data.model

data class NoteWithPosition (var pos: Int = 0, var noteElement: AllNoteElement)
