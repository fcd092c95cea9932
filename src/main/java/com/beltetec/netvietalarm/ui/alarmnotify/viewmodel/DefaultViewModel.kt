/*
 * Backs an alarm-notification screen with three LiveData outputs: the loaded alarm, a flag raised
 * when a countdown ends, and the id returned by an alarm update. Each call registers its
 * subscription through the base addToDisposable, and results are sent with postValue, so they may
 * arrive from any thread.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.viewmodel

import androidx.lifecycle.MutableLiveData
import com.beltetec.netvietalarm.data.model.AllAlarmElement
import com.beltetec.netvietalarm.data.repository.AlarmRepository
import com.beltetec.netvietalarm.data.room.dao.AlarmDao
import com.beltetec.netvietalarm.ui.base.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DefaultViewModel @Inject constructor(alarmDao: AlarmDao):BaseViewModel() {

    private val alarmRepository = AlarmRepository(alarmDao)
    val alarmLiveData = MutableLiveData<AllAlarmElement>()
    val liveData = MutableLiveData<Boolean>()
    val alarmId = MutableLiveData<Int>()

    fun getAlarm(id: Int){
         addToDisposable(alarmRepository.getAlarmById(id).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe { it ->
             alarmLiveData.postValue(it)
         })
    }

    /**
     * Ticks once per second for timeFinish ticks and then posts true. For example, 30 posts the
     * flag about 30 seconds after the call, and 0 completes at once.
     */
    fun finishTime(timeFinish: Long) {
        addToDisposable(Observable.interval(1,TimeUnit.SECONDS)
            .take(timeFinish)
            .map {
                it + 1
            }
            .doOnComplete {
                liveData.postValue(true)
            }
            .subscribe())
    }

    /**
     * The update runs on the io scheduler, and its result comes back on the main thread before
     * being posted to alarmId.
     */
    fun updateAlarm(allAlarmElement: AllAlarmElement) {
        addToDisposable(alarmRepository.updateAlarm(allAlarmElement)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { it ->
             alarmId.postValue(it)
        })
    }
}
