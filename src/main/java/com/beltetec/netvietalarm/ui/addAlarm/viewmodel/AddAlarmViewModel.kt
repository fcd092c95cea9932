/*
 * Holds the add/edit alarm screen's state in LiveData that Rx chains fill. getAlarm puts a new or
 * stored alarm in alarmLiveData, and createAlarm and updateAlarm both post the repository's Int
 * result to dbIdLiveData, so one observer sees both. Each subscription goes to addToDisposable.
 */
package com.beltetec.netvietalarm.ui.addAlarm.viewmodel

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.beltetec.netvietalarm.data.model.AllAlarmElement
import com.beltetec.netvietalarm.data.model.RingtoneEntity
import com.beltetec.netvietalarm.data.repository.AlarmRepository
import com.beltetec.netvietalarm.data.room.dao.AlarmDao
import com.beltetec.netvietalarm.ui.addAlarm.usercase.AlarmUserCase
import com.beltetec.netvietalarm.ui.addnote.usercase.NoteUserCase
import com.beltetec.netvietalarm.ui.base.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class AddAlarmViewModel @Inject constructor(
    alarmDao: AlarmDao
) : BaseViewModel() {
    private val alarmRepository = AlarmRepository(alarmDao)

    /** tất cả ringtone có trong máy */
    val ringtoneLiveData = MutableLiveData<ArrayList<RingtoneEntity>>()

    val alarmLiveData = MutableLiveData<AllAlarmElement>()

    /** ID sau khi insert vào DB */
    val dbIdLiveData = MutableLiveData<Int>()

    val listAlarm = MutableLiveData<List<AllAlarmElement>>()

    fun getRingtone(context: Context, activePath: String) {
        // The context must be an Activity, or this cast throws. No scheduler is set here, so
        // postValue lets the result arrive from any thread.
        val disposable = NoteUserCase.deviceRingtone((context as Activity), activePath).subscribe { it ->
            ringtoneLiveData.postValue(it)
        }
        addToDisposable(disposable)
    }

    fun createAlarm(alarmElement: AllAlarmElement) {
        val disposable = alarmRepository.addAlarm(alarmElement)
            .subscribeOn(Schedulers.io())
            .subscribe { it ->
                dbIdLiveData.postValue(it)
            }
        addToDisposable(disposable)
    }

    fun updateAlarm(alarmElement: AllAlarmElement){
        val disposable = alarmRepository.updateAlarm(alarmElement)
            .subscribeOn(Schedulers.io())
            .subscribe { it ->
                dbIdLiveData.postValue(it)
            }
        addToDisposable(disposable)
    }

    fun getAlarm(alarmId: Int, startTime: String) {
        // An id of -1 builds a default alarm with startTime. Any other id loads that stored alarm
        // and ignores startTime.
        val s = if (alarmId == -1) {
            AlarmUserCase.createAlarm(startTime)
        } else {
            alarmRepository.getAlarmById(alarmId)
        }
        val disposable = s.subscribeOn(Schedulers.io())
            .subscribe { it ->
                alarmLiveData.postValue(it)
            }
        addToDisposable(disposable)
    }

    fun getAllAlarmByTime(startTime: String) {
        val disposable =
            alarmRepository.getAlarmByTime(startTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe { it ->
                    listAlarm.value = it
                }
        addToDisposable(disposable)
    }

}
