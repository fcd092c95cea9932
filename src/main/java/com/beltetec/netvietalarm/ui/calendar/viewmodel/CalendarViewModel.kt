/*
 * Loads the full note list through a repository built on the injected DAO and exposes it as
 * LiveData for the calendar screen. Calling getAllNote starts a load, and its subscription is
 * handed to the base class so that onCleared can end it.
 */
package com.beltetec.netvietalarm.ui.calendar.viewmodel

import androidx.lifecycle.MutableLiveData
import com.beltetec.netvietalarm.data.model.AllNoteElement
import com.beltetec.netvietalarm.data.repository.NoteRepository
import com.beltetec.netvietalarm.data.room.dao.NoteDao
import com.beltetec.netvietalarm.ui.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CalendarViewModel @Inject constructor(noteDao: NoteDao) : BaseViewModel() {

    private val noteRepository = NoteRepository(noteDao)
    val noteLiveData = MutableLiveData<List<AllNoteElement>>()

    fun getAllNote() {
        // The query runs on the IO scheduler and results arrive on the main thread. Each list it
        // emits replaces the whole LiveData value.
        val disposable =
            noteRepository.getNote()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { list ->
                    noteLiveData.postValue(list)
                }
        addToDisposable(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // A fetch still running when the screen goes is dropped.
        onStop()
    }
}
