/*
 * Exposes NoteDao operations as lazy RxJava Singles and Completables, plus a date filter over all
 * notes. getNoteByTime runs filterNoteByTime on subscription. That filter loads every note and
 * keeps those whose start time falls in the current month, or on the current day, using the
 * default calendar and time zone. The other methods each forward one DAO call.
 */
package com.beltetec.netvietalarm.data.repository

import com.beltetec.netvietalarm.data.model.AllNoteElement
import com.beltetec.netvietalarm.data.model.NoteEntity
import com.beltetec.netvietalarm.data.room.dao.NoteDao

import io.reactivex.Completable
import io.reactivex.Single

import java.util.ArrayList
import java.util.Calendar

import javax.inject.Singleton

@Singleton
class NoteRepository(private val noteDao: NoteDao) {

    fun addNote(noteElement: AllNoteElement): Single<Int> {
        return Single.fromCallable { noteDao.insertAllNoteElement(noteElement) }
    }

    fun updateNote(allNoteElement: AllNoteElement): Single<Int> {
        return Single.fromCallable { noteDao.updateAllNote(allNoteElement) }
    }

    /**
     * Passing true keeps this month's notes, and false keeps only today's.
     */
    fun getNoteByTime(thisMonth: Boolean): Single<ArrayList<AllNoteElement>> {
        return Single.fromCallable { filterNoteByTime(thisMonth) }
    }

    fun getNote(): Single<List<AllNoteElement>> {
        return Single.fromCallable { noteDao.getAllNote() }
    }

    fun getNoteById(id: Int): Single<AllNoteElement> {
        return Single.fromCallable { noteDao.getNoteById(id) }
    }

    fun removeNote(noteEntity: NoteEntity): Completable {
        return Completable.fromAction { noteDao.deleteNote(noteEntity) }
    }

    private fun filterNoteByTime(isMonth: Boolean): ArrayList<AllNoteElement> {
        val calendarNow = Calendar.getInstance()
        val listNote = noteDao.getAllNote()
        // Matching notes keep the order the DAO returned them in, and the list is empty when none
        // match.
        val listNoteByTime = ArrayList<AllNoteElement>()

        for (note in listNote) {
            // A note with a null noteTime throws here, and the Single reports it as an error.
            val noteTime = note.noteTime!!
            val calendarNote = Calendar.getInstance()
            calendarNote.timeInMillis = noteTime.startTime
            if (isMonth) {
                // Month and year must both match, so a note from the same month of last year is
                // dropped.
                if (calendarNow.get(Calendar.MONTH) == calendarNote.get(Calendar.MONTH) &&
                    calendarNow.get(Calendar.YEAR) == calendarNote.get(Calendar.YEAR)
                ) {
                    listNoteByTime.add(note)
                }
            } else {
                // DAY_OF_YEAR together with YEAR pins one calendar day. For example, on the 5th, a
                // note starting on the 20th of this month passes the month filter but not this
                // one.
                if (calendarNow.get(Calendar.MONTH) == calendarNote.get(Calendar.MONTH) &&
                    calendarNow.get(Calendar.YEAR) == calendarNote.get(Calendar.YEAR) &&
                    calendarNow.get(Calendar.DAY_OF_YEAR) == calendarNote.get(Calendar.DAY_OF_YEAR)
                ) {
                    listNoteByTime.add(note)
                }
            }
        }
        return listNoteByTime
    }
}
