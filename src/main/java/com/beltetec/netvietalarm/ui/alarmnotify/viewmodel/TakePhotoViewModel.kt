/*
 * Drives the photo-taking alarm screen in the same way as the math screen. It fetches an alarm by
 * id into alarmLiveData, signals liveData with true when a countdown of whole seconds runs out,
 * and saves an edited alarm whose Int result is posted to alarmId. Repository calls run on the io
 * scheduler, and postValue delivers their results to observers on the main thread. Lookups are
 * tracked in compositeDisposable and cleared in onCleared, and the other subscriptions go through
 * addToDisposable.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.viewmodel

import androidx.lifecycle.MutableLiveData
import com.beltetec.netvietalarm.data.model.AllAlarmElement
import com.beltetec.netvietalarm.data.repository.AlarmRepository
import com.beltetec.netvietalarm.data.room.dao.AlarmDao
import com.beltetec.netvietalarm.helper.addTo
import com.beltetec.netvietalarm.ui.base.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TakePhotoViewModel @Inject constructor(alarmDao: AlarmDao) : BaseViewModel() {
    private val alarmRepository = AlarmRepository(alarmDao)
    private val compositeDisposable = CompositeDisposable()
    val liveData: MutableLiveData<Boolean> = MutableLiveData()
    private val alarmId: MutableLiveData<Int> = MutableLiveData()
    val alarmLiveData: MutableLiveData<AllAlarmElement> = MutableLiveData()

    /**
     * A lookup error is printed and nothing is posted, so observers keep the previous alarm, or
     * none.
     */
    fun getDataAlarmById(idAlarm: Int) {
        alarmRepository.getAlarmById(idAlarm)
            .subscribeOn(Schedulers.io())
            .subscribe({
                alarmLiveData.postValue(it)
            }, {
               it.printStackTrace()
            }).addTo(compositeDisposable)
    }

    fun finishTime(timeFinish: Long) {
        // take(timeFinish) ends the stream after that many ticks, so timeFinish = 10 posts true
        // about ten seconds after the call, and 0 posts it at once.
        Observable.interval(1L, TimeUnit.SECONDS)
            .take(timeFinish).map {
                it + 1L
            }
            .doOnComplete {
                liveData.postValue(true)
            }.subscribe().apply {
                addToDisposable(this)
            }
    }

    fun updateAlarm(allAlarmElement: AllAlarmElement) {
        // subscribeOn places the write on the io scheduler regardless of where it sits in the
        // chain, and observeOn moves the result to the main thread.
        alarmRepository.updateAlarm(allAlarmElement)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { it ->
                alarmId.postValue(it)
            }.apply {
                addToDisposable(this)
            }
    }

    override fun onCleared() {
        super.onCleared()
        // The alarm lookups end with the screen.
        compositeDisposable.clear()
    }
}
