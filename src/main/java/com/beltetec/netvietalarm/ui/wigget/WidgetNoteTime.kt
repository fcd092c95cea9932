/*
 * A compound view that edits a start and end moment for a note. It keeps two Calendar fields and
 * four tappable rows (from date, from time, to date, to time). Each row opens a platform picker
 * dialog seeded from one calendar, and the picker's callback writes the chosen fields back and
 * refreshes the matching label. initCalendar loads an entity into both calendars and labels, and
 * the time property reads the calendars back out. activeBirdDay shows or hides the lower section
 * depending on the event type.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.annotation.ColorInt

import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants.EVENT_TYPE
import com.beltetec.netvietalarm.app.utils.AppUtils
import com.beltetec.netvietalarm.data.model.NoteTimeEntity

import java.text.Format
import java.util.Calendar

class WidgetNoteTime @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the start moment; both calendars begin at the instant the view is constructed until
     * initCalendar overwrites them.
     */
    private val fromCalendar: Calendar = Calendar.getInstance()
    private val toCalendars: Calendar = Calendar.getInstance()

    /**
     * Null until initCalendar runs; this decides whether the time getter updates an existing
     * entity or builds a new one.
     */
    private var noteTimeEntity: NoteTimeEntity? = null

    private var eventType = EVENT_TYPE.BIRD_DAY

    private val dateFormat : Format

    init {
        // Locale-dependent medium date style, so the same date renders differently per device
        // locale.
        dateFormat = android.text.format.DateFormat.getMediumDateFormat(context)

        LayoutInflater.from(getContext()).inflate(R.layout.custom_event_startdate, this)

        findViewById<RelativeLayout>(R.id.from_time).setOnClickListener {
            showFromTime()
        }
        findViewById<RelativeLayout>(R.id.to_time).setOnClickListener {
            showToTime()
        }
        findViewById<RelativeLayout>(R.id.from_date).setOnClickListener {
            showFromDate()
        }
        findViewById<RelativeLayout>(R.id.to_date).setOnClickListener {
            showToDate()
        }
    }

    /**
     * Copies the entity's epoch-millisecond start and end into the calendars, rewrites all four
     * labels from them and applies the section visibility for the type. Later picker edits change
     * only the calendars until time is read.
     */
    fun initCalendar(note: NoteTimeEntity, eventType: EVENT_TYPE) {
        this.eventType = eventType
        noteTimeEntity = note
        fromCalendar.timeInMillis = note.startTime
        toCalendars.timeInMillis = note.endTime

        findViewById<CustomTextView>(R.id.tv_from_date).text = dateFormat.format(fromCalendar.time)
        findViewById<CustomTextView>(R.id.tv_from_time).text = AppUtils.convertTime(fromCalendar.time)
        findViewById<CustomTextView>(R.id.tv_to_time).text = AppUtils.convertTime(toCalendars.time)
        findViewById<CustomTextView>(R.id.tv_to_date).text = dateFormat.format(toCalendars.time)
        // activeBirdDay stores eventType again as well as toggling the views.
        activeBirdDay(eventType)
    }

    fun changeColor(@ColorInt color : Int, @ColorInt fadeColor : Int) {
        findViewById<CustomTextView>(R.id.tv_total_time).setTextColor(color)
    }

    private fun showFromDate() {
        val year = fromCalendar.get(Calendar.YEAR)
        val month = fromCalendar.get(Calendar.MONTH)
        val day = fromCalendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog =
            DatePickerDialog(context, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                fromCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                // The picker reports a zero-based month, the same convention as Calendar.MONTH, so
                // it is stored unchanged.
                fromCalendar[Calendar.MONTH] = month
                fromCalendar[Calendar.YEAR] = year
                findViewById<CustomTextView>(R.id.tv_from_date).text =
                    dateFormat.format(fromCalendar.time)
            }, year, month, day)
        // Only the date fields are replaced, so the hour and minute already in fromCalendar
        // survive a date change.
        datePickerDialog.show()
    }

    private fun showToDate() {
        val year = toCalendars.get(Calendar.YEAR)
        val month = toCalendars.get(Calendar.MONTH)
        val day = toCalendars.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog =
            DatePickerDialog(context, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                toCalendars[Calendar.DAY_OF_MONTH] = dayOfMonth
                toCalendars[Calendar.MONTH] = month
                toCalendars[Calendar.YEAR] = year
                // Only the to-date label is refreshed; the time label is unaffected because hour
                // and minute were not touched.
                findViewById<CustomTextView>(R.id.tv_to_date).text =
                    dateFormat.format(toCalendars.time)
            }, year, month, day)
        datePickerDialog.show()
    }

    private fun showFromTime() {
        val hour = fromCalendar.get(Calendar.HOUR_OF_DAY)
        val minute = fromCalendar.get(Calendar.MINUTE)

        // The last argument false requests a 12-hour picker with AM/PM rather than a 24-hour one.
        TimePickerDialog(
            context, TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                fromCalendar.set(Calendar.HOUR_OF_DAY, hour)
                // Seconds and milliseconds keep whatever values came from the loaded entity or
                // from construction.
                fromCalendar.set(Calendar.MINUTE, minute)
                findViewById<CustomTextView>(R.id.tv_from_time).text =
                    AppUtils.convertTime(fromCalendar.time)
            }, hour, minute, false
        ).show()
    }

    private fun showToTime() {
        val hour = toCalendars.get(Calendar.HOUR_OF_DAY)
        val minute = toCalendars.get(Calendar.MINUTE)

        TimePickerDialog(
            context, TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                toCalendars.set(Calendar.HOUR_OF_DAY, hour)
                toCalendars.set(Calendar.MINUTE, minute)
                findViewById<CustomTextView>(R.id.tv_to_time).text =
                    AppUtils.convertTime(toCalendars.time)
            }, hour, minute, false
        ).show()
    }

    /**
     * Reads the current calendars. With a loaded entity it writes start and end into that same
     * instance and returns it, so the caller sees the mutation. Otherwise it returns a fresh
     * entity whose first argument is null.
     */
    val time: NoteTimeEntity
        get() {
            if(noteTimeEntity == null || noteTimeEntity == null) {
                return NoteTimeEntity(
                    null, fromCalendar.timeInMillis, toCalendars.timeInMillis
                )
            } else {
                noteTimeEntity!!.startTime = fromCalendar.timeInMillis
                noteTimeEntity!!.endTime = toCalendars.timeInMillis
                return noteTimeEntity!!
            }
        }

    /**
     * Any type other than BIRD_DAY shows the middle divider and bottom layout. BIRD_DAY sets them
     * to GONE, so they take no space in the layout.
     */
    fun activeBirdDay(eventType: EVENT_TYPE) {
        this.eventType = eventType
        if (eventType != EVENT_TYPE.BIRD_DAY) {
            findViewById<View>(R.id.middle_line).visibility = VISIBLE
            findViewById<RelativeLayout>(R.id.bottom_layout).visibility = VISIBLE
        } else {
            findViewById<View>(R.id.middle_line).visibility = GONE
            findViewById<RelativeLayout>(R.id.bottom_layout).visibility = GONE
        }
    }
}
