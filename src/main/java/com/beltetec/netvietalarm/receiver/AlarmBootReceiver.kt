/*
 * Restores the app's alarms after the device boots, because alarms registered with the system do
 * not survive a restart. On the BOOT_COMPLETED broadcast, Dagger injects the DAO and a repository
 * is built from it. Every alarm is then loaded through an Rx subscription, and each active one is
 * passed to schedulerAlarm. Broadcasts with any other action are ignored, and nothing is injected
 * for them.
 */
package com.beltetec.netvietalarm.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.beltetec.netvietalarm.data.model.AllAlarmElement
import com.beltetec.netvietalarm.data.repository.AlarmRepository
import com.beltetec.netvietalarm.data.room.dao.AlarmDao
import com.beltetec.netvietalarm.helper.schedulerAlarm
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AlarmBootReceiver : BroadcastReceiver() {
    private val compositeDisposable = CompositeDisposable()

    private var alarmRepository: AlarmRepository? = null

    @Inject
    internal lateinit var alarmDao: AlarmDao
    /**
     * The context is kept in a field so the subscriber callback, which runs later, can reach it.
     */
    private var context: Context? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        this.context = context

        // The comparison is exact and case-sensitive, so only this action string starts the
        // restore.
        if (intent!!.action.equals(
                "android.intent.action.BOOT_COMPLETED",
                ignoreCase = false
            )
        ) {
            // Injection must happen before the repository is built, because alarmDao is lateinit
            // and is filled only here.
            AndroidInjection.inject(this, context!!)
            alarmRepository = AlarmRepository(alarmDao)
            Log.e("RESTART ALARM MANAGER", "RESTART ")
            // Each emission of the alarm list triggers a full reschedule pass over the active
            // alarms in it.
            val disposableCompleted = alarmRepository!!.getAlarm()
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<List<AllAlarmElement>> {
                    override fun accept(allAlarmElements: List<AllAlarmElement>) {
                        Log.e("RESTART ALARM", "RESTART " + allAlarmElements.size)
                        // Every switched-on alarm is scheduled again, because alarms registered
                        // with the system do not survive a reboot.
                        for (allAlarmElement in allAlarmElements.filter { it.alarmEntity.isActive }) {
                            context?.let {
                                it.schedulerAlarm(allAlarmElement, false)
                            }
                        }

                    }
                })
            // The subscription is kept in compositeDisposable so it is held alongside the
            // receiver.
            compositeDisposable.add(disposableCompleted)
        }
    }
}
