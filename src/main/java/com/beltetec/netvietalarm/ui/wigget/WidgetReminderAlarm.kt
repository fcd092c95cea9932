/*
 * Shows and edits an alarm reminder's ringtone, volume and vibrate setting inside an inflated
 * layout. applyData must run first: it stores the alarm and copies the ringtone list, then pushes
 * the volume, the vibrate icon and the active ringtone's name into the views. After that, the
 * volume bar and the vibrate button edit the stored state, and the ringtone row opens
 * RingToneActivity with that state. A bus event re-marks which copied ringtone is active, and
 * getAlarmReminder writes the chosen ringtone path and volume back and returns the result.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.data.model.AlarmReminderEntity
import com.beltetec.netvietalarm.data.model.RingtoneEntity
import com.beltetec.netvietalarm.ui.addAlarm.ringtone.RingToneActivity
import io.reactivex.functions.Consumer

class WidgetReminderAlarm @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Set by applyData. The ringtone click handler dereferences it with !!, and the vibrate toggle
     * does nothing while it is null.
     */
    private var alarmReminder: AlarmReminderEntity? = null

    /**
     * The chosen ringtone, taken from the active list entry in applyData or set by ringtoneName.
     * getAlarmReminder needs it to be set.
     */
    private var ringToneEntity: RingtoneEntity? = null
    /**
     * The widget's own copy of the list passed to applyData. It is sent to RingToneActivity and
     * re-flagged by the bus subscription.
     */
    private val listRingtone: ArrayList<RingtoneEntity> = arrayListOf()

    /**
     * Mirrors the volume bar's progress on a 0 to 100 scale, starting at 50 until applyData or the
     * bar changes it.
     */
    private var volume = 50

    init {
        // Marks the ringtone with the same path as the received one as active
        RxBus.subscribe(RxBus.NOTE_RINGTONE_SELECT, this, Consumer { event ->
            listRingtone.forEach {
                // Each entry is reassigned, so entries whose path differs are cleared.
                // ringToneEntity and the name label are not touched here.
                it.active = it.path == (event as RingtoneEntity).path
            }
        })
        LayoutInflater.from(context).inflate(R.layout.custom_reminder_alarm, this)
        findViewById<RelativeLayout>(R.id.layout_ringtone).setOnClickListener {
            val intent = Intent(context, RingToneActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("color", Color.parseColor("#7CCABD"))
            bundle.putInt("volume", volume)
            // Vibrate and isSystemRingtone are read from alarmReminder with !!, so this handler
            // needs applyData to have been called before the row is tapped.
            bundle.putBoolean("vibrate", alarmReminder!!.vibrate)
            bundle.putParcelableArrayList("ring_tone", listRingtone)
            bundle.putInt("isSystemRingtone", alarmReminder!!.isSystemRingtone)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
        findViewById<AppCompatSeekBar>(R.id.sb_volume).max = 100
        findViewById<AppCompatSeekBar>(R.id.sb_volume)
                .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        // Runs for user drags and for the progress set in applyData. A value of 0
                        // shows the mute icon, and any value from 1 up shows the volume icon.
                        volume = progress
                        if (volume > 0) {
                            findViewById<AppCompatImageView>(R.id.iv_volume)
                                    .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_volume))
                        } else {
                            findViewById<AppCompatImageView>(R.id.iv_volume)
                                    .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mute))
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    }
                })
        findViewById<AppCompatImageView>(R.id.btn_vibrate).setOnClickListener {
            if (alarmReminder?.vibrate != null) {
                // The icon shows the state after the toggle: a current value of true shows the
                // unvibrate icon, and the flag is then flipped to false below.
                if (alarmReminder?.vibrate as Boolean) {
                    findViewById<AppCompatImageView>(R.id.btn_vibrate)
                            .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unvibrate))
                } else {
                    findViewById<AppCompatImageView>(R.id.btn_vibrate)
                            .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_vibrate))
                }
                alarmReminder?.vibrate = !(alarmReminder?.vibrate as Boolean)
            }

        }
    }


    fun applyData(listRingtone: ArrayList<RingtoneEntity>, alarm: AlarmReminderEntity) {
        this.alarmReminder = alarm
        this.listRingtone.clear()
        this.listRingtone.addAll(listRingtone)

        // Iterates the passed list, which holds the same entries as the copy. If several are
        // active, the last one sets the label and ringToneEntity; if none is active, both keep
        // their earlier values.
        listRingtone.forEach {
            if (it.active) {
                this.ringToneEntity = it
                findViewById<CustomTextView>(R.id.tv_ringtone_name).text = it.name
            }
        }
        // Setting progress fires onProgressChanged only when the value changes, so volume is also
        // assigned directly below for the case where the progress stays the same.
        findViewById<AppCompatSeekBar>(R.id.sb_volume).progress = alarm.volume
        volume = alarm.volume
        if (alarm.vibrate) {
            findViewById<AppCompatImageView>(R.id.btn_vibrate)
                    .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_vibrate))
        } else {
            findViewById<AppCompatImageView>(R.id.btn_vibrate)
                    .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unvibrate))
        }
    }

    /**
     * Updates only the chosen ringtone and its label, not the active flags in the copied list.
     */
    fun ringtoneName(ringtone: RingtoneEntity) {
        this.ringToneEntity = ringtone
        findViewById<CustomTextView>(R.id.tv_ringtone_name).text = ringtone.name
    }

    fun getAlarmReminder(): AlarmReminderEntity {
        // Without an alarm from applyData, a new entity is built from the chosen ringtone path and
        // the current volume. Otherwise the stored alarm is edited in place and returned, so
        // callers share that instance.
        return if (alarmReminder == null) {
            AlarmReminderEntity(
                    null,
                    ringToneEntity!!.path,
                    volume,
                    true,
                    1
            )
        } else {
            alarmReminder!!.ringtone = ringToneEntity!!.path
            alarmReminder!!.volume = volume
            alarmReminder!!
        }
    }
}
