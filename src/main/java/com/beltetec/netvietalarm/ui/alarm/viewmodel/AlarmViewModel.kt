/*
 * Loads, deletes and updates alarms through a repository built from the injected DAO, subscribing
 * each repository stream on the IO scheduler and observing on the main thread. Lists from loading
 * or updating go into one LiveData, which the UI reads through getAlarmLiveData. Each subscription
 * is passed to addToDisposable.
 */
package com.beltetec.netvietalarm.ui.alarm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.beltetec.netvietalarm.data.model.AllAlarmElement
import com.beltetec.netvietalarm.data.repository.AlarmRepository
import com.beltetec.netvietalarm.data.room.dao.AlarmDao
import com.beltetec.netvietalarm.ui.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AlarmViewModel @Inject constructor(alarmDao: AlarmDao) : BaseViewModel() {

    /**
     * Built here from the DAO rather than injected, so each view model holds its own repository
     * instance.
     */
    private val alarmRepository = AlarmRepository(alarmDao)

    /**
     * Shared by getAllAlarm and updateAlarm, so observers see whichever list was posted last.
     */
    private val alarmLiveData = MutableLiveData<List<AllAlarmElement>>()

    private val dbIdLiveData = MutableLiveData<Int>()

    fun getAllAlarm() {
        val disposable: Disposable =
            alarmRepository.getAlarmStatus()
                .subscribeOn(
                    Schedulers.io()
                ).observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe(object : Consumer<List<AllAlarmElement>> {
                    override fun accept(t: List<AllAlarmElement>?) {
                        alarmLiveData.postValue(t)
                    }
                })
        addToDisposable(disposable)
    }

    /**
     * Nothing is posted when the removal completes, so alarmLiveData keeps its previous list
     * unless another subscription posts a new one.
     */
    fun deleteAlarm(allAlarmElement: AllAlarmElement) {
        val disposable =
            alarmRepository.removeAlarm(allAlarmElement).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribeOn(
                Schedulers.io()
            ).subscribe()
        addToDisposable(disposable)
    }

    /**
     * The list emitted by updateStatusAlarm replaces the displayed list, using the same sink as
     * getAllAlarm.
     */
    fun updateAlarm(allAlarmElement: AllAlarmElement) {
        val disposable: Disposable =
            alarmRepository.updateStatusAlarm(allAlarmElement)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Consumer<List<AllAlarmElement>> {
                    override fun accept(t: List<AllAlarmElement>?) {
                        alarmLiveData.postValue(t)
                    }
                })
        addToDisposable(disposable)
    }

    /**
     * Returns the mutable LiveData itself, so callers can also write to it.
     */
    fun getAlarmLiveData(): MutableLiveData<List<AllAlarmElement>> {
        return alarmLiveData
    }

}
