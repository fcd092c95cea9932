/*
 * Handles the hide action for a ringing alarm: the AllAlarmElement parcelled in the intent is
 * reset, saved through AlarmRepository and handed to schedulerAlarm, while the ringtone and
 * notification are cleared. The database write runs asynchronously on the io scheduler, so the
 * steps after it do not wait for it to finish.
 */
package com.beltetec.netvietalarm.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.data.model.AllAlarmElement
import com.beltetec.netvietalarm.data.repository.AlarmRepository
import com.beltetec.netvietalarm.data.room.dao.AlarmDao
import com.beltetec.netvietalarm.helper.getSharedConfig
import com.beltetec.netvietalarm.helper.hideNotification
import com.beltetec.netvietalarm.helper.schedulerAlarm
import com.beltetec.netvietalarm.helper.convertStringToMinutes
import com.beltetec.netvietalarm.service.AlarmRingtoneService
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class HideAlarmReceiver : BroadcastReceiver() {
    @Inject
    internal lateinit var alarmDao: AlarmDao
    private lateinit var alarmRepository: AlarmRepository
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()


    override fun onReceive(context: Context, intent: Intent) {
        // Injection must come first because alarmDao is lateinit and is read on the next line.
        AndroidInjection.inject(this, context)
        alarmRepository = AlarmRepository(alarmDao)
        getSharedConfig(context).checkedNotification = false
        val bundle = intent.getBundleExtra("alarm_entity")
        // The bundle and the parcelable share the key "alarm_entity"; if either is missing, the !!
        // throws and nothing below runs.
        val item = bundle?.getParcelable<AllAlarmElement>("alarm_entity")!!
        // timeExactly is recomputed from timeAlarm and snoozeTime is zeroed, so any snooze offset
        // is dropped before the record is saved and rescheduled.
        val timeExactly: Int = convertStringToMinutes(item.alarmEntity.timeAlarm)
        item.alarmEntity.timeExactly = timeExactly
        item.alarmEntity.snoozeTime = 0
        val disposable = alarmRepository.updateAlarm(item)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { _ ->
                /* no-op */
            }
        compositeDisposable.add(disposable)
        // The ringtone is stopped two ways: through an RxBus event and by stopping the service
        // directly.
        RxBus.publish(RxBus.ALARM_STOP_RINGTONE, "")
        context.stopService(Intent(context, AlarmRingtoneService::class.java))
        Log.d("AllAlarmElement", "HideAlarmReceiver: hide action " + item.alarmEntity.timeAlarm)
        item.alarmEntity.id?.let {
            hideNotification(context, it)
        }
        schedulerAlarm(context, item, false)
        Log.d("AllAlarmElement", "HideAlarmReceiver: hide action " + item.alarmEntity.timeExactly % 60)
    }
}
