/*
 * Handles the broadcast raised when a scheduled alarm fires. The alarm arrives as an
 * AllAlarmElement inside a bundle. While its snooze count is below the configured limit and its
 * timeExactly has not passed, the alarm is pushed forward by timeRepeat and startAlarmFn runs.
 * That either sets up the next ring, when the ringtone service is already running, or starts the
 * service and then shows a notification or a full-screen screen. Once the limit is reached or the
 * time has passed, the alarm is reset to its base time and scheduled again with schedulerAlarm.
 * Every path saves the changed alarm through AlarmRepository.updateAlarm on the io scheduler.
 */
package com.beltetec.netvietalarm.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.data.model.AllAlarmElement
import com.beltetec.netvietalarm.data.repository.AlarmRepository
import com.beltetec.netvietalarm.data.room.dao.AlarmDao
import com.beltetec.netvietalarm.helper.convertStringToMinutes
import com.beltetec.netvietalarm.helper.getSharedConfig
import com.beltetec.netvietalarm.helper.getTimeNowFormat
import com.beltetec.netvietalarm.helper.hideNotification
import com.beltetec.netvietalarm.helper.isMyServiceRunning
import com.beltetec.netvietalarm.helper.isScreenOn
import com.beltetec.netvietalarm.helper.schedulerAlarm
import com.beltetec.netvietalarm.helper.setupAlarmClock
import com.beltetec.netvietalarm.helper.showAlarmNotification
import com.beltetec.netvietalarm.service.AlarmRingtoneService
import com.beltetec.netvietalarm.ui.alarmnotify.AlarmNotifyActivity
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject

class AlarmReceiver : BroadcastReceiver() {

    private val compositeDisposable = CompositeDisposable()

    @Inject
    internal lateinit var alarmDao: AlarmDao

    private var alarmRepository: AlarmRepository? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics


    /**
     * Injection has to run first because alarmDao is lateinit. The show_alarm event is logged on
     * every broadcast, even one without a usable payload.
     */
    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
        alarmRepository = AlarmRepository(alarmDao)
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent("show_alarm", null)
        // The payload is nested: a bundle under "alarm_entity" holds the parcelable under the same
        // key. If either is missing, the broadcast does nothing more.
        val bundle = intent.getBundleExtra("alarm_entity")
        if (bundle != null) {
            val allAlarmElement = bundle.getParcelable<AllAlarmElement>("alarm_entity")
            if (allAlarmElement != null) {
                // The snooze count limits how many times the alarm rings. For example, with
                // snoozeTimeAlarm 3, counts 0, 1 and 2 pass this check and become 1, 2 and 3. On
                // the next firing, 3 < 3 fails and the else branch resets the alarm.
                if (allAlarmElement.alarmEntity.timeExactly >= getTimeNowFormat() && allAlarmElement.alarmEntity.snoozeTime < context.getSharedConfig().snoozeTimeAlarm) {
                    // The alarm is advanced before it is saved and scheduled, so both see the next
                    // snooze slot. For example, with timeRepeat 5, a timeExactly of 455 becomes
                    // 460.
                    allAlarmElement.alarmEntity.timeExactly += context.getSharedConfig().timeRepeat
                    allAlarmElement.alarmEntity.snoozeTime++
                    startAlarmFn(allAlarmElement.alarmEntity.id!!, allAlarmElement, context)
                } else {
                    // This reset puts timeExactly back to the alarm's own time, converted by
                    // convertStringToMinutes, and zeroes the snooze count. It then saves the alarm
                    // and calls schedulerAlarm so the next regular occurrence is registered.
                    allAlarmElement.alarmEntity.timeExactly =
                        allAlarmElement.alarmEntity.timeAlarm.convertStringToMinutes()
                    allAlarmElement.alarmEntity.snoozeTime = 0
                    val disposableCompleted = alarmRepository!!.updateAlarm(allAlarmElement)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(object : Consumer<Int> {
                            // The update count is not used.
                            override fun accept(integer: Int) {

                            }
                        })
                    compositeDisposable.add(disposableCompleted)
                    context.schedulerAlarm(allAlarmElement, false)
                }
            }
        }

    }

    /**
     * The alarm has already been advanced and its snooze count raised when this is called. The
     * branch depends only on whether AlarmRingtoneService is running.
     */
    private fun startAlarmFn(
        id: Int,
        allAlarmElement: AllAlarmElement,
        context: Context
    ) {
        // If a ring is already in progress, this firing starts no new ring. It only saves the
        // alarm and sets up the next one with a delay in seconds.
        if (context.isMyServiceRunning(AlarmRingtoneService::class.java)) {

            val calendar = Calendar.getInstance()
            val disposableCompleted = alarmRepository!!.updateAlarm(allAlarmElement)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Consumer<Int> {
                    override fun accept(integer: Int) {

                    }
                })
            compositeDisposable.add(disposableCompleted)

            // This gives the current time in minutes since midnight; for example, 07:32 gives 452.
            val timeNow = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
            // Because onReceive already added timeRepeat, subtracting it gives back the slot this
            // broadcast was due for.
            val timeCheck = allAlarmElement.alarmEntity.timeExactly - context.getSharedConfig().timeRepeat
            // hourRepeat is in seconds and ends at timeExactly. Example: timeRepeat 5, timeExactly
            // 455 (so timeCheck 450), now 07:32:20. That gives 300 - 120 - 20 = 160. At or before
            // timeCheck it is 300 - 20 = 280.
            val hourRepeat = if (timeNow > timeCheck) {
                context.getSharedConfig().timeRepeat * 60 - ((timeNow - timeCheck) * 60) - calendar.get(
                    Calendar.SECOND
                )
            } else {
                context.getSharedConfig().timeRepeat * 60 - calendar.get(Calendar.SECOND)
            }
            setupAlarmClock(context, allAlarmElement, hourRepeat)

        } else {
            // From Android O, a service started from the background must use
            // startForegroundService, and the service is then expected to call startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(
                    Intent(
                        context,
                        AlarmRingtoneService::class.java
                    )
                )
            } else {
                context.startService(Intent(context, AlarmRingtoneService::class.java))
            }
            // sendActionNotification runs only in this success callback, which is delivered on the
            // main thread, so the user-facing step follows the write. No error consumer is given,
            // so a failed update never reaches it.
            val disposableCompleted = alarmRepository!!.updateAlarm(allAlarmElement)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Consumer<Int> {
                    override fun accept(integer: Int) {
                        sendActionNotification(id, allAlarmElement, context)
                    }
                })
            compositeDisposable.add(disposableCompleted)
            Log.d(
                "AllAlarmElement",
                "AlarmReceiver: hide action " + allAlarmElement.alarmEntity.timeExactly
            )

        }
    }


    /**
     * When the screen is on, a heads-up notification is shown and hidden again after the
     * configured snooze time. When it is off, a full-screen route opens AlarmNotifyActivity: a
     * full-screen notification on Android O and later, and a direct activity start before that.
     */
    private fun sendActionNotification(
        id: Int,
        allAlarmElement: AllAlarmElement,
        context: Context
    ) {
        if (context.isScreenOn()) {
            context.showAlarmNotification(allAlarmElement)
            // The Handler binds to the main looper, because this code runs in a callback observed
            // on the main thread. The delay is snoozeTime seconds in milliseconds; for example, 30
            // gives 30000.
            Handler().postDelayed(
                {
                    hideNotification(
                        context,
                        id
                    )
                },
                context.getSharedConfig().snoozeTime.toLong() * 1000
            )
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
                val mNotificationManager =
                    context.getSystemService(NotificationManager::class.java)
                // The channel is created only if it does not exist yet. Its sound therefore comes
                // from the ringtone of the alarm that first creates it, and later alarms reuse the
                // existing channel unchanged.
                if (mNotificationManager?.getNotificationChannel("Alarm") == null) {
                    val channel = NotificationChannel(
                        "Alarm",
                        "Alarm",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    // Bypassing Do Not Disturb lets the alarm sound even when the user has
                    // silenced other notifications.
                    channel.setBypassDnd(true)
                    channel.setSound(Uri.parse(allAlarmElement.alarmReminder.ringtone), audioAttributes)
                    mNotificationManager?.createNotificationChannel(channel)
                }
                val fullScreenIntent = Intent(context, AlarmNotifyActivity::class.java)
                fullScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                fullScreenIntent.putExtra("alarm_id", id)
                // Request code 0 together with FLAG_UPDATE_CURRENT means one PendingIntent is
                // reused, and its alarm_id extra is replaced by the latest alarm.
                val fullScreenPendingIntent = PendingIntent.getActivity(
                    context, 0,
                    fullScreenIntent, PendingIntent.FLAG_UPDATE_CURRENT
                )

                val notificationBuilder: NotificationCompat.Builder =
                    NotificationCompat.Builder(context, "Alarm")
                        .setSmallIcon(R.drawable.ic_alarm_default)
                        .setContentTitle(context.getString(R.string.alarm_manager))
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setCategory(NotificationCompat.CATEGORY_ALARM)
                        .setFullScreenIntent(fullScreenPendingIntent, true)
                // The fixed id ALARM_NOTIF_ID means each new alarm notification replaces the
                // previous one.
                mNotificationManager?.notify(Constants.ALARM_NOTIF_ID, notificationBuilder.build())
            } else {
                // Before Android O, the activity is started directly; FLAG_ACTIVITY_NEW_TASK is
                // required because a receiver's context is not an activity.
                val intent =
                    Intent(context, AlarmNotifyActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("alarm_id", id)
                context.startActivity(intent)
            }

        }

    }


}
