/*
 * Handles a snooze request for a ringing alarm. On API 26 and up, onCreate creates a notification
 * channel and puts the service in the foreground. It then injects the DAO and wraps it in the
 * AlarmRepository that onHandleIntent needs. Each intent's AllAlarmElement is saved
 * asynchronously. The service then stops the ringtone, hides the alarm's notification and
 * reschedules the alarm through setupAlarmClock, with the delay given in seconds.
 */
package com.beltetec.netvietalarm.service

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.data.model.AllAlarmElement
import com.beltetec.netvietalarm.data.repository.AlarmRepository
import com.beltetec.netvietalarm.data.room.dao.AlarmDao
import com.beltetec.netvietalarm.helper.getSharedConfig
import com.beltetec.netvietalarm.helper.hideNotification
import com.beltetec.netvietalarm.helper.setupAlarmClock
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject

/**
 * IntentService queues intents and handles them one at a time off the main thread; the string
 * names that worker thread.
 */
class SnoozeService : IntentService("alarm_snooze") {

    @Inject
    internal lateinit var alarmDao: AlarmDao

    /**
     * Built in onCreate right after injection; onHandleIntent runs later, and the !! there depends
     * on that.
     */
    private var alarmRepository: AlarmRepository? = null

    private val compositeDisposable = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Alarm Snooze Service"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel("alarm_snooze_service", name, importance)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(mChannel)
            val notification = NotificationCompat.Builder(this, "alarm_snooze_service")
                .setSmallIcon(R.drawable.ic_alarm_default)
                .setContentTitle("")
                .setContentText("")
                .build()
            startForeground(Constants.NOTIFICATION_ID_SERVICE_SNOOZE, notification)
        }
        // Injection must come before the next line, because alarmDao is lateinit and reading it
        // earlier throws.
        AndroidInjection.inject(this)
        alarmRepository = AlarmRepository(alarmDao)
    }

    override fun onHandleIntent(intent: Intent?) {
        getSharedConfig(this).checkedNotification = false

        val calendar = Calendar.getInstance()
        // The element sits in a Bundle extra and is stored inside it under the same key; if it is
        // missing the result is null, and the !! below then throws.
        val alarmEntity =
            intent?.getBundleExtra("alarm_entity")?.getParcelable<AllAlarmElement>(
                "alarm_entity"
            )

        // The update runs on the io scheduler with an empty subscriber, so the steps below do not
        // wait for it to finish.
        compositeDisposable.add(
            alarmRepository!!.updateAlarm(alarmEntity!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe { _ ->

                })

        RxBus.publish(RxBus.ALARM_STOP_RINGTONE, "")
        hideNotification(this, alarmEntity.alarmEntity.reminderId)
        stopService(Intent(this, AlarmRingtoneService::class.java))
        // Minutes since midnight, e.g. 07:32 gives 7*60 + 32 = 452.
        val timeNow = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        // The delay is in seconds and ends at timeExactly, the next ring, which the alarm's last
        // ring pushed timeRepeat minutes on. With timeExactly 460 (07:40), timeRepeat 10 and now
        // 07:32:20, the delay is 600 - (452-450)*60 - 20 = 460.
        if (timeNow > alarmEntity.alarmEntity.timeExactly - getSharedConfig(this).timeRepeat) {
            setupAlarmClock(
                this,
                alarmEntity,
                getSharedConfig(this).timeRepeat * 60
                        - (timeNow - (alarmEntity.alarmEntity.timeExactly - getSharedConfig(this).timeRepeat)) * 60
                        - calendar.get(Calendar.SECOND)
            )
        } else {
            // At or before timeExactly - timeRepeat the full snooze applies: timeRepeat 10 at
            // 07:20:15 gives 600 - 15 = 585 seconds.
            setupAlarmClock(
                this,
                alarmEntity,
                getSharedConfig(this).timeRepeat * 60 - calendar.get(Calendar.SECOND)
            )
        }
    }

}
