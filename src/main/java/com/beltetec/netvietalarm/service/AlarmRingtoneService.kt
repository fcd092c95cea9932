/*
 * Plays alarm tones from bus events through one long-lived MediaPlayer and the vibrator, which
 * both handlers share. A play event stops and resets whatever is sounding. It then loads the
 * entity's URI on the alarm stream, loops it at a log-scaled volume and may start a looping
 * vibration. A stop event resets the player for reuse and cancels the vibration. Both objects live
 * from onCreate until onDestroy, which unregisters from the bus before it releases the player.
 */
package com.beltetec.netvietalarm.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.Vibrator
import android.widget.Toast

import androidx.core.app.NotificationCompat

import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.data.model.RingtoneEntity

import io.reactivex.functions.Consumer

import java.io.IOException

/**
 * Plays the alarm sound and vibration on bus events ALARM_PLAY_RINGTONE (play a RingtoneEntity) and
 * ALARM_STOP_RINGTONE (stop), using one reused MediaPlayer.
 */
class AlarmRingtoneService : Service() {
    private var mRingtoneAlarm: Ringtone? = null
    var mAudioManager: AudioManager? = null
    var userVolume: Int = 0
    var mp: MediaPlayer? = null
    private lateinit var vibrator: Vibrator

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // On Android O and later the service creates its channel and runs in the foreground with
        // an empty-text notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel("alarm_sound", "Alarm sound", NotificationManager.IMPORTANCE_DEFAULT)
            val notificationManager =
                this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
            val notification = NotificationCompat.Builder(this, "alarm_sound")
                .setSmallIcon(R.drawable.ic_alarm_default)
                .setContentTitle("")
                .setContentText("").build()
            startForeground(Constants.NOTIFICATION_ID_RINGTONE_SERVICE, notification)
        }

        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // The handlers are registered before mp is assigned; stopRingTone and playRingtone both
        // skip a null mp, so an event that arrives first plays no sound.
        playRingtoneHandler()

        mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        userVolume = mAudioManager!!.getStreamVolume(AudioManager.STREAM_ALARM)
        mp = MediaPlayer()
    }

    private fun playRingtoneHandler() {

        RxBus.subscribe(
            RxBus.ALARM_PLAY_RINGTONE,
            this,
            Consumer<Any> { event ->
                val ringtoneAlarm = event as RingtoneEntity
                // Need stop sound first
                stopRingTone()
                // Reset leaves the player idle, the state in which setDataSource in playRingtone
                // is accepted.
                playRingtone(ringtoneAlarm)
            })

        RxBus.subscribe(
            RxBus.ALARM_STOP_RINGTONE,
            this,
            Consumer<Any> { stopRingTone() })

    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.unregister(this)
        vibrator.cancel()
        mp?.release()
    }

    private fun playRingtone(ringtoneEntity: RingtoneEntity) {
        // Don't have selected ringtone then use default ringtone.
        var uri: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        try {
            // If parsing throws, the exception is swallowed and the default ringtone URI stays.
            val tempUri = Uri.parse(ringtoneEntity.path)
            if (tempUri != null) {
                uri = tempUri
            }
        } catch (ignored: Exception) {
        }
        val volume = getVolume(ringtoneEntity.volume)
        try {
            if (mp != null && !mp!!.isPlaying) {
                mp!!.setDataSource(this, uri!!)
                mp!!.setVolume(volume, volume)
                mp!!.setAudioStreamType(AudioManager.STREAM_ALARM)
                mp!!.isLooping = true
                mp!!.prepare()
                mp!!.start()
            }
        } catch (e: IOException) {
            Toast.makeText(
                this,
                "Your alarm sound was unavailable.",
                Toast.LENGTH_LONG
            )
                .show()
        }

        // Start vibrate
        val pattern = longArrayOf(
            0,
            100,
            1000,
            300,
            200,
            100,
            500,
            200,
            100
        )


        // The pattern is a 0 ms delay, then on/off pairs of 100/1000, 300/200, 100/500 and
        // 200/100, a 2500 ms cycle that repeat index 0 loops until vibrator.cancel; it runs even
        // if the sound failed.
        if (ringtoneEntity.isVibrate) {
            vibrator.vibrate(pattern, 0)
        }

    }

    private fun stopRingTone() {
        mp?.let {
            it.stop()
            it.reset()
        }
        vibrator.cancel()
    }

    /**
     * Maps a 0–100 setting to a 0.0–1.0 gain as 1 − ln(100 − n)/ln(100): n = 0 gives 0.0, n = 50
     * about 0.15, n = 90 gives 0.5 and n = 99 gives 1.0.
     */
    private fun getVolume(number: Int): Float {
        val numberMax = 100
        return (1 - Math.log((numberMax - number).toDouble()) / Math.log(numberMax.toDouble())).toFloat()
    }
}
