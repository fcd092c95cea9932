/*
 * Shows and edits one note reminder's date, time, ringtone, volume, vibrate flag and on/off switch
 * inside a FrameLayout. applyData must run first: it binds a NoteReminderEntity, copies the
 * ringtone list, and loads the entity's values into the views and fields. After that, click,
 * picker and seek-bar handlers change the shared Calendar, the volume field and the bound entity.
 * getNoteReminder writes those values back into the entity, or builds a new one. changeColor tints
 * the controls and stores the color later passed to the ringtone dialog, and
 * changeToWidgetAlarmSound hides the date, time and switch rows.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.utils.AppUtils
import com.beltetec.netvietalarm.data.model.NoteReminderEntity
import com.beltetec.netvietalarm.data.model.RingtoneEntity
import com.beltetec.netvietalarm.helper.gone
import com.beltetec.netvietalarm.ui.addnote.dialog.SelectRingtoneDialog

import java.text.Format
import java.util.Calendar

class WidgetReminder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Null until applyData binds it. The ringtone row dereferences it with !!, so a tap before
     * binding throws, while the vibrate and switch handlers do nothing when it is null.
     */
    private var noteReminder: NoteReminderEntity? = null

    /**
     * A separate list that applyData clears and refills, so later additions or removals in the
     * caller's list do not change it.
     */
    private val listRingtone = arrayListOf<RingtoneEntity>()
    /**
     * getNoteReminder reads its path with !!, so applyData (through an active entry) or
     * ringtoneName must set it before saving.
     */
    private var ringToneEntity: RingtoneEntity? = null
    /**
     * Holds the reminder moment. The date picker sets only year, month and day, and the time
     * picker sets only hour and minute, so each keeps the other's fields and the seconds loaded
     * from note.time.
     */
    private val fromCalendar = Calendar.getInstance()
    private var volume: Int = 50
    private var color = 0
    /**
     * Medium-length date format that follows the device locale, used for the date label both on
     * load and after picking.
     */
    private val dateFormat: Format = android.text.format.DateFormat.getMediumDateFormat(context)

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_reminder, this)

        findViewById<RelativeLayout>(R.id.layout_ringtone).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // The dialog gets a snapshot of the list, the tint color (0 before changeColor
                // runs), the current volume and the entity's vibrate flag.
                AppUtils.openDialogFragment(
                    SelectRingtoneDialog.getInstance(listRingtone, color, volume, noteReminder!!.vibrate),
                    getContext()
                )
            }
        })

        findViewById<RelativeLayout>(R.id.reminder_time).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                showToTime()
            }

        })

        findViewById<RelativeLayout>(R.id.reminder_day).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                showFromDate()
            }
        })

        // Caps user-set volume at 0..100.
        findViewById<AppCompatSeekBar>(R.id.sb_volume).max = 100
        findViewById<AppCompatSeekBar>(R.id.sb_volume).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                volume = progress

                // Shows the mute icon only at exactly 0 and the volume icon for any value above
                // it.
                if (volume > 0) {
                    findViewById<AppCompatImageView>(R.id.iv_volume).setImageDrawable(
                        ContextCompat.getDrawable(
                            getContext(), R.drawable.ic_volume
                        )
                    )
                } else {
                    findViewById<AppCompatImageView>(R.id.iv_volume).setImageDrawable(
                        ContextCompat.getDrawable(
                            getContext(), R.drawable.ic_mute
                        )
                    )
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        findViewById<AppCompatImageView>(R.id.btn_vibrate).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                noteReminder?.let {
                    // Sets the icon from the old flag and then flips the flag, so the icon matches
                    // the new state: true shows ic_unvibrate and becomes false.
                    if (it.vibrate) {
                        findViewById<AppCompatImageView>(R.id.btn_vibrate).setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_unvibrate
                            )
                        )
                    } else {
                        findViewById<AppCompatImageView>(R.id.btn_vibrate).setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_vibrate
                            )
                        )
                    }
                    it.vibrate = !it.vibrate
                }
            }

        })

        // Stores the switch state on the entity right away; getNoteReminder also reads the switch
        // again.
        findViewById<SwitchCompat>(R.id.switch_reminder).setOnCheckedChangeListener { buttonView, isChecked ->
            noteReminder?.let { it.isReminder = isChecked }
        }
    }

    fun applyData(listRingtone: ArrayList<RingtoneEntity>, note: NoteReminderEntity) {
        noteReminder = note
        this.listRingtone.clear()
        this.listRingtone.addAll(listRingtone)
        // The loop has no break, so if several entries are active the last one wins. If none is
        // active, the previous selection and label stay.
        for (ringtone in listRingtone) {
            if (ringtone.active) {
                ringToneEntity = ringtone
                findViewById<CustomTextView>(R.id.tv_ringtone_name).text = ringtone.name
            }
        }
        initCalendar(note)
        findViewById<AppCompatSeekBar>(R.id.sb_volume).progress = note.volume
        volume = note.volume

        if (note.vibrate) {
            findViewById<AppCompatImageView>(R.id.btn_vibrate).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_vibrate
                )
            )
        } else {
            findViewById<AppCompatImageView>(R.id.btn_vibrate).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_unvibrate
                )
            )
        }

        findViewById<SwitchCompat>(R.id.switch_reminder).isChecked = note.isReminder
    }

    private fun initCalendar(item: NoteReminderEntity) {
        // item.time is read as epoch milliseconds. Both labels are then built from the same
        // Calendar.
        fromCalendar.timeInMillis = item.time
        val currentDateString: String = dateFormat.format(fromCalendar.time)

        findViewById<CustomTextView>(R.id.tv_reminder_time).text = AppUtils.convertTime(fromCalendar.time)
        findViewById<CustomTextView>(R.id.tv_reminder_date).text = currentDateString
    }

    fun ringtoneName(ringtone: RingtoneEntity) {
        ringToneEntity = ringtone
        findViewById<CustomTextView>(R.id.tv_ringtone_name).text = ringtone.name
    }

    /**
     * SRC_IN replaces the drawables' colors with primaryColor while keeping their shapes;
     * fadeColor is used only for the switch.
     */
    fun changeColor(primaryColor: Int, fadeColor: Int) {
        color = primaryColor
        findViewById<AppCompatSeekBar>(R.id.sb_volume).progressDrawable.setColorFilter(
            primaryColor,
            PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatSeekBar>(R.id.sb_volume).thumb.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
        AppUtils.changeColorSwitch(primaryColor, fadeColor, context, findViewById(R.id.switch_reminder))
        findViewById<CustomTextView>(R.id.tv_reminder).setTextColor(primaryColor)
    }

    private fun showFromDate() {
        // The picker opens on the Calendar's current date. The lambda's parameters shadow these
        // locals, and the month stays 0-based on both sides, as Calendar uses it.
        val year = fromCalendar.get(Calendar.YEAR)
        val monthOfYear = fromCalendar.get(Calendar.MONTH)
        val dayOfMonth = fromCalendar.get(Calendar.DAY_OF_MONTH)
        // date picker dialog
        DatePickerDialog(context, { view, year, monthOfYear, dayOfMonth ->
            fromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            fromCalendar.set(Calendar.MONTH, monthOfYear);
            fromCalendar.set(Calendar.YEAR, year);
            findViewById<CustomTextView>(R.id.tv_reminder_date).text = dateFormat.format(fromCalendar.time)
        }, year, monthOfYear, dayOfMonth).show()
    }

    private fun showToTime() {
        val mHour = fromCalendar.get(Calendar.HOUR_OF_DAY)
        val mMinute = fromCalendar.get(Calendar.MINUTE)

        // false selects the 12-hour picker layout; the label is refreshed from the Calendar after
        // each pick.
        val timePickerDialog =
            TimePickerDialog(context, { _, hourOfDay, minutes ->
                fromCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                fromCalendar.set(Calendar.MINUTE, minutes)
                findViewById<CustomTextView>(R.id.tv_reminder_time).text = AppUtils.convertTime(fromCalendar.time)
            }, mHour, mMinute, false)
        timePickerDialog.show()
    }

    /**
     * When an entity is bound, this changes and returns that same object. vibrate is not copied
     * here because the vibrate button already flips it on the entity. The unbound branch passes
     * null first and true fifth.
     */
    fun getNoteReminder(): NoteReminderEntity {
        return if (noteReminder != null) {
            noteReminder!!.time = fromCalendar.timeInMillis
            noteReminder!!.ringtone = ringToneEntity!!.path
            noteReminder!!.volume = volume
            noteReminder!!.isReminder = findViewById<SwitchCompat>(R.id.switch_reminder).isChecked
            noteReminder!!
        } else {
            NoteReminderEntity(
                null,
                fromCalendar.timeInMillis,
                ringToneEntity!!.path,
                volume,
                true,
                findViewById<SwitchCompat>(R.id.switch_reminder).isChecked
            )
        }
    }

    fun changeToWidgetAlarmSound() {
        // Used to reuse the widget for an alarm sound: only the ringtone and volume rows stay
        // visible, and the header text is fixed.
        findViewById<RelativeLayout>(R.id.reminder_day).gone()
        findViewById<RelativeLayout>(R.id.reminder_time).gone()
        findViewById<SwitchCompat>(R.id.switch_reminder).gone()
        findViewById<CustomTextView>(R.id.tv_reminder).text = "Alarm Sound"
    }
}
