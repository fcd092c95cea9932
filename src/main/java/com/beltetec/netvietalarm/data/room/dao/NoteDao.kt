/*
 * Stores a note as three linked rows bundled as an AllNoteElement: the note row, a NoteTimeEntity
 * and a NoteReminderEntity. The @Transaction methods insert or update all three as one unit, while
 * the queries map each note row back to such a bundle.
 */
package com.beltetec.netvietalarm.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.beltetec.netvietalarm.data.model.AllNoteElement
import com.beltetec.netvietalarm.data.model.NoteEntity
import com.beltetec.netvietalarm.data.model.NoteReminderEntity
import com.beltetec.netvietalarm.data.model.NoteTimeEntity

@Dao
interface NoteDao {

    @Query("SELECT * FROM note")
    fun getAllNote() : List<AllNoteElement>

    @Query("SELECT * FROM note WHERE id = :noteId")
    fun getNoteById(noteId: Int) : AllNoteElement

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNoteTime(noteTimeEntity: NoteTimeEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNoteReminder(noteReminder: NoteReminderEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNote(noteEntity: NoteEntity) : Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateNote(noteEntity: NoteEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateNoteTime(noteTimeEntity: NoteTimeEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateNoteReminder(noteReminder: NoteReminderEntity)

    /**
     * Removes only the note row, matched by its primary key.
     */
    @Delete
    fun deleteNote(noteEntity: NoteEntity)

    /**
     * The time and reminder rows are inserted first so their Long row ids can be stored on the
     * note before it is written. Returns the note's row id converted to Int.
     */
    @Transaction
    fun insertAllNoteElement(noteElement: AllNoteElement) :  Int{
        val  timeId = insertNoteTime(noteElement.noteTime)
        val reminderId = insertNoteReminder(noteElement.noteReminder)
        noteElement.noteEntity.reminderId = reminderId
        noteElement.noteEntity.timeId = timeId
        return insertNote(noteElement.noteEntity).toInt()
    }

    @Transaction
    fun updateAllNote(noteElement: AllNoteElement) : Int{
        updateNote(noteElement.noteEntity)
        updateNoteReminder(noteElement.noteReminder)
        updateNoteTime(noteElement.noteTime)
        return noteElement.noteEntity.id!!
    }
}
