/*
 * Backs the shake-phone screen: it loads an alarm by id, runs a countdown that raises a done flag,
 * and saves an updated alarm. The lookup goes into its own CompositeDisposable, which onCleared
 * clears, while the countdown and the update use the base addToDisposable. The loaded alarm and
 * the done flag are public LiveData, while the update's resulting id stays private.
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

class ShakePhoneViewModel @Inject constructor(alarmDao: AlarmDao) : BaseViewModel() {

    private val alarmRepository = AlarmRepository(alarmDao)
    private val compositeDisposable = CompositeDisposable()
    val liveData = MutableLiveData<Boolean>()
    val alarmLiveData = MutableLiveData<AllAlarmElement>()
    private val alarmId = MutableLiveData<Int>()

    fun getDataAlarmById(idAlarm: Int) {
        // The lookup runs on the io scheduler, and a failure is only printed, so alarmLiveData
        // keeps its previous value.
        alarmRepository.getAlarmById(idAlarm)
            .subscribeOn(Schedulers.io())
            .subscribe({
                alarmLiveData.postValue(it)
            }, {
                it.printStackTrace()
            }).addTo(compositeDisposable)
    }

    /**
     * Method get disposable when time is out
     * @param timeFinish long
     */
    fun finishTime(timeFinish: Long){
        // With timeFinish 10, ten one-second ticks pass before liveData receives true, and 0 posts
        // it straight away.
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

    fun updateAlarm(allAlarmElement: AllAlarmElement) {
        addToDisposable(alarmRepository.updateAlarm(allAlarmElement)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { it ->
                alarmId.postValue(it)
            })
    }

    override fun onCleared() {
        super.onCleared()
        // The alarm lookups end with the screen.
        compositeDisposable.clear()
    }
}
