/*
 * Previews a ringtone on the media stream from bus events; the two handlers share one MediaPlayer
 * and the vibrator. A select event stops and resets the player, sets media audio attributes, loads
 * the entity's URI and prepares it asynchronously. Playback starts in the prepared callback, while
 * the looping vibration, if enabled, starts at once. A stop event resets the player and cancels
 * the vibration. onDestroy unregisters from the bus, then releases the player.
 */
package com.beltetec.netvietalarm.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.Vibrator
import android.widget.Toast

import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.data.model.RingtoneEntity
import com.beltetec.netvietalarm.ui.Logger

import io.reactivex.functions.Consumer

/**
 * Plays a ringtone on the media stream on bus events NOTE_RINGTONE_SELECT (play a RingtoneEntity) and
 * SERVICE_RINGTONE_STOP (stop), reusing one MediaPlayer.
 */
class PlayRingtoneService : Service() {

    var userVolume: Int = 0
    var mp: MediaPlayer? = null
    var mAudioManager: AudioManager? = null
    private lateinit var vibrator: Vibrator

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Logger.printDebug("PlayRingtoneService-----onCreate")
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The handlers are registered before mp exists, and both skip a null mp.
        playRingtoneHandler()
        mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        userVolume = mAudioManager!!.getStreamVolume(AudioManager.STREAM_ALARM)
        mp = MediaPlayer()
    }

    private fun playRingtoneHandler() {
        Logger.printDebug("PlayRingtoneService-----playRingtoneHandler")

        RxBus.subscribe(
            RxBus.NOTE_RINGTONE_SELECT,
            this,
            Consumer<Any> { event ->
                val ringtoneEntity = event as RingtoneEntity
                // Need stop sound first
                stopRingTone()
                // Reset leaves the player idle, where audio attributes and a data source may be
                // set.
                playRingtone(ringtoneEntity)
            })

        RxBus.subscribe(
            RxBus.SERVICE_RINGTONE_STOP,
            this,
            Consumer<Any> { stopRingTone() })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering first keeps bus events from reaching the released player.
        RxBus.unregister(this)
        vibrator.cancel()
        mp?.release()
    }

    private fun playRingtone(ringtoneEntity: RingtoneEntity) {
        // Don't have selected ringtone then use default ringtone.
        var uri: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        try {
            // A throwing parse is swallowed, which keeps the default ringtone URI.
            val tempUri = Uri.parse(ringtoneEntity.path)
            if (tempUri != null) {
                uri = tempUri
            }
        } catch (ignored: Exception) {
        }
        val volume = getVolume(ringtoneEntity.volume)
        try {
            if (mp != null && !mp!!.isPlaying) {

                // Lollipop and later describe the sound with AudioAttributes as media music, and
                // older versions pick STREAM_MUSIC directly; either must be set before preparing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp!!.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                            .build()
                    )
                } else {
                    mp!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                }

                try {
                    // The listener is attached before prepareAsync, so start runs once preparation
                    // finishes in the background; until then isPlaying stays false.
                    mp!!.setOnPreparedListener { mediaPlayer -> mediaPlayer.start() }
                    mp!!.setDataSource(this, uri!!)
                    mp!!.setVolume(volume, volume)
                    mp!!.isLooping = true
                    mp!!.prepareAsync()
                } catch (e: IllegalStateException) {
                    // A player in the wrong state is only printed; a tone that cannot be read goes
                    // on to the message below.
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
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


        // The same 2500 ms on/off pattern loops from index 0 until cancel; it starts right after
        // prepareAsync returns, possibly before the tone is heard.
        if (ringtoneEntity.isVibrate) {
            vibrator.vibrate(pattern, 0)
        }

    }

    /**
     * Stop then reset keeps the player for reuse rather than releasing it.
     */
    private fun stopRingTone() {
        mp?.let {
            it.stop()
            it.reset()
        }
        vibrator.cancel()
    }


    /**
     * Computes 1 − ln(100 − n)/ln(100): n = 0 gives 0.0, n = 50 about 0.15, n = 90 gives 0.5 and n
     * = 99 gives 1.0.
     */
    private fun getVolume(number: Int): Float {
        val numberMax = 100
        return (1 - Math.log((numberMax - number).toDouble()) / Math.log(numberMax.toDouble())).toFloat()
    }

}
