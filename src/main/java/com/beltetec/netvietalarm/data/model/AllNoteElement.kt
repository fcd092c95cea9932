/*
 * Groups a note with its reminder and time records as one value.
 */
package com.beltetec.netvietalarm.data.model

data class AllNoteElement(
    var noteEntity: NoteEntity,
    var noteReminder: NoteReminderEntity,
    var noteTime: NoteTimeEntity
)
