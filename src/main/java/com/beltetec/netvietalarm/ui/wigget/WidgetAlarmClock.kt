/*
 * A 12-hour time picker made of two NumberPickers, for hours (1 to 12) and minutes (0 to 59), plus
 * AM and PM buttons. Button taps and applyData both go through updateColorButton, which restyles
 * the pair and sets timeA. getAlarmStatus joins the zero-padded picker values with timeA, so hours
 * 7 and minutes 5 after PM was chosen give "07:05 pm". applyData reads the HOUR, MINUTE and AM_PM
 * fields of what formatStringToTime returns.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.NumberPicker

import androidx.core.content.ContextCompat

import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.helper.formatStringToTime

import java.util.Calendar

import kotlinx.android.synthetic.main.custom_alarm_clock.view.*

/**
 * custom view widget time clock
 */
class WidgetAlarmClock @JvmOverloads constructor(context: Context, attrs: AttributeSet? =
null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    private var duration = 0
    private var npHours: NumberPicker
    private var npMinutes: NumberPicker
    private var isAMSelect = true
    // Holds "am" or "pm" and is written only by updateColorButton, so it mirrors the last AM/PM
    // choice.
    private var timeA = "am"

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_alarm_clock, this)
        npHours = findViewById(R.id.numberPickerHours)
        npMinutes = findViewById(R.id.numberPickerMinutes)
        npHours.minValue = 1
        npHours.maxValue = 12
        npMinutes.minValue = 0
        npMinutes.maxValue = 59
        // The formatter pads single digits, so 7 shows as "07" in the wheel.
        npHours.setFormatter { value -> String.format("%02d", value) }
        npMinutes.setFormatter { value -> String.format("%02d", value) }
        duration = npHours.value * Constants.HOUR_SECONDS + npMinutes.value * Constants.MINUTE_SECONDS
        // Called here so the AM button starts highlighted and timeA matches isAMSelect before any
        // tap.
        updateColorButton(isAMSelect)

        btn_am.setOnClickListener {
            isAMSelect = true
            updateColorButton(isAMSelect)
        }
        btn_pm.setOnClickListener {
            isAMSelect = false
            updateColorButton(isAMSelect)
        }
    }

    /**
     * get time user select
     * @return String
     */
    fun getAlarmStatus(): String = "${String.format("%02d", npHours.value)}:${String.format("%02d", npMinutes.value)} $timeA"

    // Sets both pickers and the AM/PM state from a time string. HOUR and AM_PM are read
    // separately, so the hour wheel shows the 12-hour form and the button pair carries the half of
    // the day.
    fun applyData(time: String) {
        formatStringToTime(time).run {
            val hour: Int = get(Calendar.HOUR)
            val minutes = get(Calendar.MINUTE)
            npHours.value = hour
            npMinutes.value = minutes
            // Any AM_PM value other than Calendar.AM selects PM.
            isAMSelect = get(Calendar.AM_PM) == Calendar.AM
            updateColorButton(isAMSelect)
        }
    }

    // The parameter shadows the field, so callers pass the state explicitly. The two buttons
    // always get opposite drawables and text colours.
    private fun updateColorButton(isAMSelect: Boolean) {
        btn_am.run {
            if (isAMSelect) {
                setBackgroundResource(R.drawable.bg_filter_active)
                setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                timeA = "am"
            } else {
                setBackgroundResource(R.drawable.bg_filter_deactive)
                setTextColor(ContextCompat.getColor(context, R.color.colorAppBase))
                timeA = "pm"
            }
        }
        btn_pm.run {
            if (isAMSelect) {
                setBackgroundResource(R.drawable.bg_filter_deactive)
                setTextColor(ContextCompat.getColor(context, R.color.colorAppBase))
            } else {
                setBackgroundResource(R.drawable.bg_filter_active)
                setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            }
        }
    }
}
