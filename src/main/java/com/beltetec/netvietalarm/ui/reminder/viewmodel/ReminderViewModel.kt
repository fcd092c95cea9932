/*
 * Loads a note for the reminder screen, reschedules its monthly alarm and runs a one-minute timer.
 * getNote fills noteLiveData, and finishTime sets liveData to true when the time is up. Every
 * subscription is passed to addToDisposable.
 */
package com.beltetec.netvietalarm.ui.reminder.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.beltetec.netvietalarm.data.model.AllNoteElement
import com.beltetec.netvietalarm.data.repository.NoteRepository
import com.beltetec.netvietalarm.data.room.dao.NoteDao
import com.beltetec.netvietalarm.ui.base.BaseViewModel
import com.beltetec.netvietalarm.ui.reminder.usercase.ReminderUserCase

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ReminderViewModel @Inject constructor(
    noteDao: NoteDao
) :
    BaseViewModel() {
    private val noteRepository = NoteRepository(noteDao)
    val noteLiveData = MutableLiveData<AllNoteElement>()
    val liveData = MutableLiveData<Boolean>()

    /**
     * postValue can be called from any thread, so the note reaches observers whichever scheduler
     * emits it.
     */
    fun getNote(id: Int) {
        val disposable = noteRepository.getNoteById(id)
            .observeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { t: AllNoteElement? -> this.noteLiveData.postValue(t) }
        addToDisposable(disposable)
    }

    /**
     * A null or non-monthly note schedules nothing; otherwise ReminderUserCase sets that note's
     * next monthly alarm.
     */
    fun continueAlarm(noteElement: AllNoteElement?, context: Context) {
        val disposable =
            ReminderUserCase.setupContinueAlarm(noteElement, context).observeOn(Schedulers.io())
                .subscribeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe()
        addToDisposable(disposable)
    }

    /**
     * Ticks once a second and stops after 60 ticks, so liveData turns true about a minute after
     * the call; the mapped tick values are never read.
     */
    fun finishTime() {
        val disposable = Observable.interval(1, TimeUnit.SECONDS)
            .take(60)
            .map { t: Long? -> t!! + 1 }
            .doOnComplete { liveData.postValue(true) }
            .subscribe()
        addToDisposable(disposable)
    }
}
