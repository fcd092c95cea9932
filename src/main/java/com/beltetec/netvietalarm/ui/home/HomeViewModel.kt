/*
 * Supplies the home screen with two LiveData streams: notes loaded through NoteRepository and a
 * clock refreshed every second. Each subscription is handed to addToDisposable, and results are
 * posted to LiveData for the fragment's observers.
 */
package com.beltetec.netvietalarm.ui.home

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.beltetec.netvietalarm.data.model.AllNoteElement
import com.beltetec.netvietalarm.data.model.HomeTimeEntity
import com.beltetec.netvietalarm.data.repository.NoteRepository
import com.beltetec.netvietalarm.data.room.dao.NoteDao
import com.beltetec.netvietalarm.ui.base.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class HomeViewModel @Inject constructor(noteDao: NoteDao) : BaseViewModel() {

    private val noteRepository = NoteRepository(noteDao)

    val noteLiveData = MutableLiveData<ArrayList<AllNoteElement>>()

    val currentTimeLiveData = MutableLiveData<HomeTimeEntity>()

    /**
     * Each call starts a new query for the month or today notes, which runs on the io scheduler
     * and is delivered on the main thread.
     */
    fun getAllNote(thisMonth: Boolean) {
        addToDisposable(
            noteRepository.getNoteByTime(thisMonth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { it ->
                    noteLiveData.postValue(it)
                }
        )
    }

    /**
     * interval emits its first tick after one second, so the clock stays unset until then. Each
     * tick formats the current time afresh.
     */
    fun getCurrentTime(context: Context) {
        addToDisposable(
            Observable.interval(1, TimeUnit.SECONDS).repeat()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe {
                    currentTimeLiveData.postValue(splitTime(context))
                }
        )

    }

    /**
     * Pairs the locale's medium date with a 12-hour time that includes seconds and AM/PM, so
     * 15:07:09 becomes 03:07:09 PM.
     */
    private fun splitTime(context: Context): HomeTimeEntity {
        val calendar = Calendar.getInstance()
        val format =
            android.text.format.DateFormat.getMediumDateFormat(context).format(calendar.time)
        val pmHour = "hh:mm:ss aaa"
        val cal = Calendar.getInstance()
        val pmHourFormat = android.text.format.DateFormat.format(pmHour, cal.time) as String

        return HomeTimeEntity(format, pmHourFormat)

    }
}
