/*
 * Extension helpers for an alarm app: unit conversion, toasts, duration text, and the alarm life
 * cycle. schedulerAlarm finds the next repeat day still ahead and passes the delay to
 * setupAlarmClock, which registers an AlarmManager alarm clock that fires AlarmReceiver through
 * getAlarmIntent; cancelAlarmClock rebuilds that same PendingIntent to cancel it.
 * showAlarmNotification sets the shared checkedNotification flag, posts an ongoing notification
 * with snooze and dismiss actions, publishes a ringtone request on RxBus, then has
 * threadCancelNotification start SnoozeService after snoozeTime seconds if the flag is still true.
 * Every alarm-specific PendingIntent and the notification use the alarm id, so that id must be
 * non-null.
 */
package com.beltetec.netvietalarm.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.Log
import android.widget.Toast

import androidx.core.app.AlarmManagerCompat
import androidx.core.app.NotificationCompat

import com.bumptech.glide.util.Util
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.data.model.AllAlarmElement
import com.beltetec.netvietalarm.data.model.RingtoneEntity
import com.beltetec.netvietalarm.receiver.AlarmReceiver
import com.beltetec.netvietalarm.receiver.HideAlarmReceiver
import com.beltetec.netvietalarm.service.SnoozeService
import com.beltetec.netvietalarm.ui.main.MainActivity

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * All preferences share the private file "Prefs".
 */
fun Context.getSharedPrefs(): SharedPreferences =
    this.getSharedPreferences("Prefs", Context.MODE_PRIVATE)

fun Context.getSharedConfig() = SharedPrefConfig.newInstance(this)

/**
 * Multiplies by screen density, e.g. 16 dp at density 2.75 gives 44.0f.
 */
fun Context.dpFloat(dp: Number): Float {
    return dp.toFloat() * resources.displayMetrics.density
}

fun Context.dpInt(dp: Number): Int {
    // The Int result truncates toward zero, e.g. 3 dp at density 1.33 is 3.99 and becomes 3.
    return (dp.toFloat() * resources.displayMetrics.density).toInt()
}

fun Context.isScreenOn(): Boolean {
    val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
    return powerManager.isScreenOn
}

fun Context.getNotificationManager(): NotificationManager {
    return getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}

fun Context.schedulerAlarm(allAlarmElement: AllAlarmElement, showToast: Boolean) {
    val now = Calendar.getInstance()
    now.firstDayOfWeek = Calendar.MONDAY
    // Each value is compared with Calendar.DAY_OF_WEEK, so the repeat list must use Calendar's
    // numbering (Sunday = 1 through Saturday = 7); if no day matches, nothing is scheduled and no
    // toast appears.
    val days = allAlarmElement.alarmEntity.repeat.formatFormatStringToIntList().toIntArray()
    // Look for the first repeat day (today included) whose alarm time is still ahead
    for (diff in 0..7) {
        if (days.contains(now.get(Calendar.DAY_OF_WEEK))) {
            // Minutes since midnight for the day being checked.
            val currentTime = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
            val time = convertStringToMinutes(allAlarmElement.alarmEntity.timeAlarm)
            // Today only counts when the alarm is strictly later; an alarm set for the current
            // minute moves to a later day, and on later days time - currentTime may be negative
            // and is made up by the diff days.
            if (time > currentTime || diff > 0) {
                // Example with DAY_MINUTES as 1440: now Monday 22:00 (1320), alarm 07:00 (420) on
                // Tuesday, diff 1 gives 420 - 1320 + 1440 = 540 minutes.
                val alarmTimeDiff = ((time - currentTime) + diff * Constants.DAY_MINUTES)
                val triggerInSeconds =
                    alarmTimeDiff * 60 - now.get(Calendar.SECOND)
                setupAlarmClock(
                    allAlarmElement,
                    triggerInSeconds
                )
                if (showToast)
                    showRemainingTime(alarmTimeDiff)
                break
            }
        }
        // Moving the calendar a day also changes the DAY_OF_WEEK read on the next pass.
        now.add(Calendar.DATE, 1)
    }
}

fun Context.showRemainingTime(totalMinutes: Int) {
    val msg = String.format(
        getString(R.string.alarm_goes_off_in),
        formatMinutesToTimeString(totalMinutes)
    )
    toast(msg, Toast.LENGTH_LONG)
}

fun Context.toast(id: Int, length: Int = Toast.LENGTH_SHORT) {
    toast(getString(id), length)
}

/**
 * Toasts must be shown on the main thread, so other threads post to the main looper; any exception
 * is swallowed and no toast appears.
 */
fun Context.toast(msg: String, length: Int = Toast.LENGTH_SHORT) {
    try {
        if (Util.isOnMainThread()) {
            doToast(this, msg, length)
        } else {
            Handler(Looper.getMainLooper()).post { doToast(this, msg, length) }
        }
    } catch (_: Exception) {
    }
}

private fun doToast(context: Context, message: String, length: Int) {
    when (context) {
        is Activity -> {
            // An Activity that is finishing or destroyed gets no toast.
            if (!context.isFinishing && !context.isDestroyed)
                Toast.makeText(context, message, length).show()
        }

        else -> Toast.makeText(context, message, length).show()
    }
}

fun Context.formatMinutesToTimeString(totalMinutes: Int) = formatToTimeString(totalMinutes * 60)

/**
 * Splits seconds into parts, e.g. 90061 gives 1 day, 1 hour, 1 minute and 1 second; zero parts are
 * skipped.
 */
fun Context.formatToTimeString(totalSeconds: Int): String {
    val days = totalSeconds / 24 / 3600
    val hours = totalSeconds % (24 * 3600) / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60

    val sb = StringBuilder()
    if (days > 0) {
        sb.append("${resources.getQuantityString(R.plurals.days, days, days).format()}, ")
    }

    if (hours > 0) {
        sb.append(resources.getQuantityString(R.plurals.hours, hours, hours).format()).append(", ")
    }

    if (minutes > 0) {
        sb.append(resources.getQuantityString(R.plurals.minutes, minutes, minutes).format())
            .append(", ")
    }

    if (seconds > 0) {
        sb.append(resources.getQuantityString(R.plurals.seconds, seconds, seconds).format())
    }

    // trim then trimEnd(',') drops the trailing ", ", e.g. "2 hours, " becomes "2 hours"; when
    // every part is zero or negative the result is the zero-minutes plural.
    return sb.toString().trim().trimEnd(',').ifEmpty {
        resources.getQuantityString(R.plurals.minutes, 0, 0).format()
    }
}

fun Context.setupAlarmClock(allAlarmElement: AllAlarmElement, triggerInSeconds: Int) {
    // The product is Int arithmetic; the largest delay schedulerAlarm yields, 11519 minutes or
    // 691140 s, gives 691140000 ms, inside Int range.
    val targetMS = System.currentTimeMillis() + triggerInSeconds * 1000
    val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // The first PendingIntent is what the system shows for the alarm clock (opens the alarm tab);
    // the second is the broadcast fired at targetMS.
    AlarmManagerCompat.setAlarmClock(
        alarmManager,
        targetMS,
        getOpenAlarmTabIntent(),
        getAlarmIntent(allAlarmElement)
    )
}

@SuppressLint("MissingPermission")
fun Context.showAlarmNotification(alarm: AllAlarmElement) {
    // Set before posting so the delayed check in threadCancelNotification sees true unless
    // something clears it meanwhile.
    getSharedConfig().checkedNotification = true
    val pendingIntent = getOpenAlarmTabIntent()
    val notification = this.setAlarmNotification(pendingIntent, alarm)
    val dbNotificationManager =
        this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Using the alarm id as notification id makes a repost replace the old one and lets
    // hideNotification(id) remove it.
    dbNotificationManager.notify(alarm.alarmEntity.id!!, notification)
    threadCancelNotification(alarm)
}

fun Context.setAlarmNotification(
    pendingIntent: PendingIntent,
    allAlarmElement: AllAlarmElement
): Notification {
    Log.d("AllAlarmElement", "setAlarmNotification1 + ${allAlarmElement.alarmEntity.timeExactly}")
    val reminderValue = allAlarmElement.alarmEntity.name
    // The channel id is fixed; once the channel exists, later creations with that id only update
    // its name, so the vibration chosen first persists.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val importance = NotificationManager.IMPORTANCE_HIGH
        val notificationChannel =
            NotificationChannel("alarm manager", reminderValue, importance)
        notificationChannel.setBypassDnd(true)
        notificationChannel.enableLights(true)
        notificationChannel.enableVibration(allAlarmElement.alarmReminder.vibrate)
        // The channel plays no sound itself; audio comes from the RxBus ringtone request.
        notificationChannel.setSound(null, null)
        val notificationManager = getNotificationManager()
        notificationManager.createNotificationChannel(notificationChannel)
    }
    Log.d("AllAlarmElement", "setAlarmNotification2 + ${allAlarmElement.alarmEntity.timeExactly}")
    val builder = NotificationCompat.Builder(this, "alarm manager")
        .setContentTitle(reminderValue)
        .setContentText(
            String.format(
                getString(R.string.alarm_in),
                allAlarmElement.alarmEntity.timeAlarm
            )
        )
        .setSmallIcon(R.drawable.ic_alarm_default)
        .setContentIntent(pendingIntent)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
        .setAutoCancel(false)
        .setSound(null)
        .setOngoing(true)
        .addAction(
            R.drawable.ic_baseline_snooze,
            getString(R.string.snooze),
            setSnoozeAlarm(allAlarmElement)
        )
        .addAction(
            R.drawable.ic_baseline_clear,
            getString(R.string.dismiss),
            getHideAlarmPendingIntent(allAlarmElement)
        )
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

    Log.d("AllAlarmElement", "setAlarmNotification3 + ${allAlarmElement.alarmEntity.timeExactly}")
    if (allAlarmElement.alarmReminder.vibrate) {
        // Per setVibrate, the pattern means wait 500 ms, then vibrate 500 ms.
        val VIBRATION_PATTERN = LongArray(2)
        for (i in 0..1) {
            VIBRATION_PATTERN[i] = 500L
        }
        builder.setVibrate(VIBRATION_PATTERN)
    }
    // The channel and the builder play no sound. The ringtone, volume and vibrate setting are
    // published on RxBus under ALARM_PLAY_RINGTONE for its subscriber.
    RxBus.publish(
        RxBus.ALARM_PLAY_RINGTONE,
        RingtoneEntity(
            "ringtone",
            allAlarmElement.alarmReminder.ringtone,
            true,
            allAlarmElement.alarmReminder.volume,
            allAlarmElement.alarmReminder.vibrate
        )
    )
    Log.d("AllAlarmElement", "setAlarmNotification4 + ${allAlarmElement.alarmEntity.timeExactly}")
    val notification = builder.build()
    Log.d("AllAlarmElement", "setAlarmNotification5 + ${allAlarmElement.alarmEntity.timeExactly}")
    return notification
}

/**
 * The alarm goes in a Bundle stored under the extra "alarm_entity", and readers must unwrap both
 * levels.
 */
fun Context.setSnoozeAlarm(allAlarmElement: AllAlarmElement): PendingIntent {
    val intent = Intent(
        this,
        SnoozeService::class.java
    ).setAction("alarm_snooze").apply {
        val args = Bundle()
        args.putParcelable("alarm_entity", allAlarmElement)
        putExtra("alarm_entity", args)
    }


    Log.d("AllAlarmElement", "setSnoozeAlarm ${allAlarmElement.alarmEntity.timeExactly}")
    // FLAG_UPDATE_CURRENT with the alarm id as request code replaces the extras of an existing
    // snooze intent for the same alarm.
    return PendingIntent.getService(
        this,
        allAlarmElement.alarmEntity.id!!,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT
    )
}

fun Context.threadCancelNotification(alarmElement: AllAlarmElement) {
    // Handler() binds to the calling thread's Looper, so this must run on a Looper thread such as
    // the main thread.
    Handler().postDelayed({
        val checkedNotification = getSharedConfig().checkedNotification
        if (checkedNotification) {
            val intent = Intent(
                this,
                SnoozeService::class.java
            ).setAction("alarm_snooze").apply {
                val args = Bundle()
                args.putParcelable("alarm_entity", alarmElement)
                putExtra("alarm_entity", args)
            }
            // From API O a start from the background must be a foreground one; SnoozeService then
            // calls startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }

            // The ringtone stop is published after the snooze service has been started.
            RxBus.publish(RxBus.ALARM_STOP_RINGTONE, "")
        }
    }, getSharedConfig().snoozeTime * 1000L)
}

@SuppressLint("UnspecifiedImmutableFlag")
fun Context.getHideAlarmPendingIntent(allAlarmElement: AllAlarmElement): PendingIntent {
    val intent = Intent(
        this,
        HideAlarmReceiver::class.java
    ).apply {
        val args = Bundle()
        args.putParcelable("alarm_entity", allAlarmElement)
        putExtra("alarm_entity", args)
    }
    Log.d("AllAlarmElement", "getHideAlarmPendingIntent ${allAlarmElement.alarmEntity.timeExactly}")
    // Shares the request code with getAlarmIntent, but the receiver class differs, so the two
    // PendingIntents stay distinct.
    return PendingIntent.getBroadcast(
        this,
        allAlarmElement.alarmEntity.id!!,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT
    )
}

fun Context.hideNotification(id: Int) {
    // Uses the application context, so it works from any Context.
    val manager =
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    manager.cancel(id)
}

@SuppressLint("UnspecifiedImmutableFlag")
fun Context.getOpenAlarmTabIntent(): PendingIntent {
    val intent = Intent(this, MainActivity::class.java)
    intent.putExtra("open_tab", Constants.TAB_ALARM)
    // One fixed request code, so all alarms share a single open-tab PendingIntent.
    return PendingIntent.getActivity(
        this,
        Constants.OPEN_ALARMS_TAB_INTENT_ID,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT
    )
}

@SuppressLint("UnspecifiedImmutableFlag")
fun Context.getAlarmIntent(allAlarmElement: AllAlarmElement): PendingIntent {
    val intent = Intent(
        this,
        AlarmReceiver::class.java
    ).apply {
        val args = Bundle()
        args.putParcelable("alarm_entity", allAlarmElement)
        putExtra("alarm_entity", args)
    }
    // PendingIntent matching ignores extras, so any call with the same alarm id targets the same
    // scheduled broadcast.
    return PendingIntent.getBroadcast(
        this,
        allAlarmElement.alarmEntity.id!!,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT
    )
}

fun Context.cancelAlarmClock(allAlarmElement: AllAlarmElement) {
    val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // Rebuilding the intent with the same id and receiver lets AlarmManager find and remove the
    // matching alarm.
    alarmManager.cancel(getAlarmIntent(allAlarmElement))
}


/**
 * The lookup and startActivity run on an IO coroutine; the fallback toast posts itself back to the
 * main thread.
 */
fun Activity.launchViewIntent(url: String) = ensureBackgroundThread {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else {
        toast(R.string.no_app_found)
    }
}

fun ensureBackgroundThread(callback: () -> Unit) {
    // Each call makes a new scope that nothing cancels, so the callback outlives the caller.
    val coroutineScope = CoroutineScope(Dispatchers.IO)
    coroutineScope.launch {
        callback()
    }
}

@Suppress("DEPRECATION")
fun Context.isMyServiceRunning(serviceClass: Class<out Any>) =
    (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningServices(Integer.MAX_VALUE)
        .any { it.service.className == serviceClass.name }

@SuppressLint("NewApi")
fun Context.getStoreUrl() = "https://play.google.com/store/apps/details?id=$packageName"

/**
 * Returns true if the device is locked.
 */
fun Context.checkDeviceLock(): Boolean {
    val myKM = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    // True while the keyguard restricts input, i.e. the lock screen is showing.
    return myKM.inKeyguardRestrictedInputMode()
}
