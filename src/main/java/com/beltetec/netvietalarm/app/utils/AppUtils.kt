/*
 * Holds stateless UI and time helpers. Two of them tint a switch or a radio button through
 * two-state ColorStateLists. One shows a dialog fragment through the activity's fragment manager.
 * Three turn epoch milliseconds or a Date into display text in the device locale.
 */
package com.beltetec.netvietalarm.app.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.beltetec.netvietalarm.R

import java.text.DateFormat
import java.util.Calendar
import java.util.Date

object AppUtils {
    @SuppressLint("ResourceType")
    fun changeColorSwitch(
        color: Int, fadeColor: Int, context: Context,
        switchCompat: SwitchCompat
    ) {
        // A leading minus means "state not set", so the first row matches an unchecked switch.
        // ColorStateList uses the first row that matches, so the order of these rows decides which
        // color applies.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        // Index 0 pairs with the unchecked row and takes the resource grey. Index 1 pairs with the
        // checked row and takes the caller's color. The track below follows the same pattern,
        // using fadeColor when checked.
        val thumbColors = intArrayOf(
            ContextCompat.getColor(context, R.color.colorSwitchDisableCir),
            color
        )

        val trackColor = intArrayOf(
            ContextCompat.getColor(context, R.color.colorSwitchDisable), fadeColor
        )
        DrawableCompat.setTintList(
            DrawableCompat.wrap(switchCompat.thumbDrawable),
            ColorStateList(states, thumbColors)
        )
        DrawableCompat.setTintList(
            DrawableCompat.wrap(switchCompat.trackDrawable),
            ColorStateList(states, trackColor)
        )
    }

    fun changeColorRadio(color: Int, radioButton: AppCompatRadioButton) {
        // Only enabled and disabled are told apart here, so an enabled button gets the same tint
        // whether it is checked or not.
        val colorStates = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),  // Disabled state
            intArrayOf(android.R.attr.state_enabled)    // Enabled state
        )

        val colors = intArrayOf(
            Color.parseColor("#757575"), // colorDisable
            color    // colorEnable
        )

        radioButton.buttonTintList = ColorStateList(colorStates, colors)
        radioButton.invalidate()
    }

    fun openDialogFragment(fragment: DialogFragment, context: Context) {
        // The context must be a FragmentActivity, because any other context makes this cast throw
        // ClassCastException.
        val fm = (context as FragmentActivity).supportFragmentManager
        // No tag is passed, so the shown fragment cannot be looked up later by tag.
        fragment.show(fm, null)
    }


    fun getDateFromMil(milliSeconds: Long): String {
        // The default locale and time zone are used, so the same millis can print as a different
        // day on another device.
        val dateFormat: DateFormat = DateFormat.getDateInstance()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliSeconds
        return dateFormat.format(calendar.time)
    }

    fun getTimeFromMil(milliSeconds: Long): String {
        val dateFormat: DateFormat = DateFormat.getTimeInstance()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliSeconds
        return dateFormat.format(calendar.time)
    }

    fun convertTime(time: Date): String {
        // hh gives 12-hour hours and aaa gives the AM/PM marker, so 14:05 prints as 02:05 PM.
        return android.text.format.DateFormat.format("hh:mm aaa", time) as String
    }


}
