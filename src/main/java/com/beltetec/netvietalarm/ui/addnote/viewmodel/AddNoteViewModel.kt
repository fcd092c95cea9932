/*
 * Backs the add/edit note screen by loading ringtone, repeat and color choices plus the note
 * itself, then saving or deleting it. Each public loader starts an RxJava stream from NoteUserCase
 * or NoteRepository, runs it off the main thread, and writes the result into a private
 * MutableLiveData on the main thread. Screens read those values through the getter functions at
 * the bottom. Each subscription is handed to addToDisposable from BaseViewModel. createNote and
 * updateNote both publish into the same id LiveData, so an observer of getNoteId sees results from
 * either.
 */
package com.beltetec.netvietalarm.ui.addnote.viewmodel

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.data.model.AllNoteElement
import com.beltetec.netvietalarm.data.model.ColorEntity
import com.beltetec.netvietalarm.data.model.NoteEntity
import com.beltetec.netvietalarm.data.model.RepeatEntity
import com.beltetec.netvietalarm.data.model.RingtoneEntity
import com.beltetec.netvietalarm.data.repository.NoteRepository
import com.beltetec.netvietalarm.data.room.dao.NoteDao
import com.beltetec.netvietalarm.ui.addnote.usercase.NoteUserCase
import com.beltetec.netvietalarm.ui.base.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import javax.inject.Inject

/**
 * The repository is built here from the injected NoteDao rather than injected itself.
 */
class AddNoteViewModel @Inject constructor(noteDao: NoteDao) : BaseViewModel() {
    private val noteRepository = NoteRepository(noteDao)
    /**
     * Each of these holders is written only inside a callback that follows observeOn(mainThread),
     * which the LiveData value setter requires.
     */
    private val ringtoneLiveData = MutableLiveData<ArrayList<RingtoneEntity>>()
    private val repeatLiveData = MutableLiveData<ArrayList<RepeatEntity>>()
    private val colorLiveData = MutableLiveData<ArrayList<ColorEntity>>()
    private val noteLiveData = MutableLiveData<AllNoteElement>()
    private val dbIdLiveData = MutableLiveData<Int>()

    /**
     * The context is cast to Activity, so passing an application or service context throws
     * ClassCastException before anything is subscribed.
     */
    fun getRingtone(context: Context, activePath: String) {
        addToDisposable(
            NoteUserCase.deviceRingtone(context as Activity, activePath)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<ArrayList<RingtoneEntity>> {
                    override fun accept(list: ArrayList<RingtoneEntity>) {
                        ringtoneLiveData.value = list
                    }
                })
        )
    }

    fun getRepeatType(context: Context, selectedType: Constants.EVENT_REPEAT) {
        addToDisposable(
            NoteUserCase.repeatType(context, selectedType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<ArrayList<RepeatEntity>> {
                    override fun accept(list: ArrayList<RepeatEntity>) {
                        repeatLiveData.value = list
                    }
                })
        )
    }

    /**
     * subscribeOn may come after observeOn, because it affects only where the source runs. Results
     * still reach colorLiveData on the main thread.
     */
    fun getColor(colorSelected: String) {
        // The two-argument subscribe callback receives the list and the error together, and only
        // the list is used.
        addToDisposable(
            NoteUserCase.color(colorSelected)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe { list, error ->
                    colorLiveData.value = list
                }
        )
    }

    /**
     * The Int emitted by addNote is published to dbIdLiveData, the same holder that updateNote
     * uses.
     */
    fun createNote(noteElement: AllNoteElement) {
        addToDisposable(
            noteRepository.addNote(noteElement)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(object : Consumer<Int> {
                    override fun accept(integer: Int) {
                        dbIdLiveData.value = integer
                    }
                })
        )
    }

    /**
     * Unlike createNote, this runs on the io scheduler rather than a new thread.
     */
    fun updateNote(allNoteElement: AllNoteElement) {
        addToDisposable(
            noteRepository.updateNote(allNoteElement)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : io.reactivex.functions.Consumer<Int> {
                    override fun accept(t: Int) {
                        dbIdLiveData.value = t
                    }
                })
        )
    }

    // A noteId of -1 means a new note starting at startTime
    fun getNote(noteId: Int, startTime: Long) {
        // Both branches end by writing noteLiveData, so observers need not know whether the note
        // is new or loaded. Any id other than -1, including 0, goes to the repository lookup.
        addToDisposable(
            if (noteId == -1) {
                NoteUserCase.createNote(startTime)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(object : Consumer<AllNoteElement> {
                        override fun accept(element: AllNoteElement) {
                            noteLiveData.value = element
                        }
                    })
            } else {
                noteRepository.getNoteById(noteId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(object : Consumer<AllNoteElement> {
                        override fun accept(element: AllNoteElement) {
                            noteLiveData.value = element
                        }
                    })
            }
        )
    }

    /**
     * No callbacks are given, so a removal changes none of this class's LiveData and observers get
     * no notice.
     */
    fun removeNote(noteEntity: NoteEntity) {
        addToDisposable(
            noteRepository.removeNote(noteEntity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe()
        )
    }

    /**
     * These getters return the MutableLiveData itself rather than a read-only LiveData view.
     */
    fun getRingTone() = ringtoneLiveData

    fun getRepeat() = repeatLiveData

    fun getColor() = colorLiveData

    fun getNoteData() = noteLiveData

    fun getNoteId() = dbIdLiveData
}
