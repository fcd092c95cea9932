/*
 * A calendar grid cell that shows one day's number, highlights today and the selected day, and
 * draws up to five colored event lines for notes that fall on that day. applyData is the entry
 * point. It copies the requested date into thisDay and styles the text. eventInDay then scans the
 * shared CalendarFragment.listPosElement list; for each matching note, noteWithPosition picks a
 * line slot from 1 to 5 and activeEvent colors that line. A slot is written back into the shared
 * NoteWithPosition, so cells built later draw that note on the same line. While attached, the cell
 * listens on RxBus for expand or collapse events.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.app.utils.AndroidUtils
import com.beltetec.netvietalarm.data.model.NoteWithPosition
import com.beltetec.netvietalarm.ui.calendar.CalendarFragment

import io.reactivex.functions.Consumer

import org.apache.commons.lang3.time.DateUtils as DateUtils2

import java.util.Calendar

class CalendarDayItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var isExpanded: Boolean = true

    private var thisDay: Calendar

    private var numberActive: Int = 0
    /**
     * Slot numbers already used by notes in this cell. It lives as long as the view does.
     */
    private val listPos: MutableList<Int>
    private val tvDay: CustomTextView

    init {
        thisDay = Calendar.getInstance()
        LayoutInflater.from(context).inflate(R.layout.calendar_day, this)

        tvDay = findViewById(R.id.tv_day)
        listPos = ArrayList()
        listPos.clear()
    }

    fun applyData(requestCalendar: Calendar, currentCalendar: Calendar, dayActive: Calendar?) {

        // Copies the millis instead of keeping the reference, so the caller can go on mutating
        // requestCalendar without moving this cell's day.
        thisDay.timeInMillis = requestCalendar.timeInMillis

        tvDay.setTypeface(null, Typeface.NORMAL)
        tvDay.setTextColor(ContextCompat.getColor(context, R.color.colorDayInMonth))
        val day = requestCalendar.get(Calendar.DATE)
        val month = requestCalendar.get(Calendar.MONTH)
        tvDay.text = day.toString()

        // Only the month is compared. A day from a neighbouring month is hidden entirely, not just
        // greyed.
        if (month != currentCalendar.get(Calendar.MONTH)) {
            tvDay.setTextColor(ContextCompat.getColor(context, R.color.colorDayOtherMonth))
            visibility = View.GONE
        }

        if (DateUtils.isToday(thisDay.timeInMillis)) {
            tvDay.setTextColor(ContextCompat.getColor(context, R.color.colorAppBase))
            tvDay.setFontName("Montserrat-SemiBold")
        } else {
            tvDay.setTextColor(ContextCompat.getColor(context, R.color.colorDayInMonth))
            tvDay.setFontName("Montserrat-Regular")
        }
        // With a null dayActive, the selection background keeps whatever visibility it already
        // had.
        if (dayActive != null) {
            if (DateUtils2.isSameDay(requestCalendar, dayActive)) {
                findViewById<View>(R.id.bg_active).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.bg_active).visibility = View.GONE
            }
        }

        // Publishes this cell's own thisDay instance. Each applyData call replaces the previous
        // listener.
        setOnClickListener { RxBus.publish(RxBus.DAY_ITEM_CLICK, thisDay) }

        eventInDay()
        showHideView()
    }

    private fun addRoundBackground(color: Int) {

        val mshape = GradientDrawable()
        mshape.shape = GradientDrawable.RECTANGLE
        mshape.setStroke(AndroidUtils.convertDpToPixel(context, 2f), color)
        background = mshape
    }

    private fun setBackground() {
        val shape = GradientDrawable()
        shape.setColor(ContextCompat.getColor(context, R.color.colorAppBase)) // Specifies the bg color
        shape.shape = GradientDrawable.OVAL // Specifies the shape to be a circle
        tvDay.background = shape
    }

    /**
     * Birthdays and the default case match on the calendar day. EVENT and MEMORY match every day
     * from startTime's day to endTime's day inclusive; thisDay carries the clock time the grid was
     * built at, so only its day is compared.
     */
    private fun eventInDay() {
        for (position in CalendarFragment.listPosElement) {
            when (position.noteElement.noteEntity.eventType) {
                Constants.EVENT_TYPE.BIRD_DAY -> {
                    val startTime = getCalendarTime(position.noteElement.noteTime.startTime)
                    if (DateUtils2.isSameDay(thisDay, startTime)) {
                        noteWithPosition(position)
                    }
                }
                Constants.EVENT_TYPE.EVENT ,Constants.EVENT_TYPE.MEMORY->{
                    // Worked example: a note runs from the 3rd at 22:00 to the 5th at 08:00, and
                    // thisDay is the 5th at 14:00. Truncated to dates, this is 5th ≥ 3rd and 5th ≤
                    // 5th, so the note is shown.
                    if (DateUtils2.truncatedCompareTo(thisDay, getCalendarTime(position.noteElement.noteTime.startTime), Calendar.DATE) >= 0 &&
                        DateUtils2.truncatedCompareTo(thisDay, getCalendarTime(position.noteElement.noteTime.endTime), Calendar.DATE) <= 0){
                        noteWithPosition(position)
                    }
                }
                else ->{
                    // Every other type is placed by its reminder time, not by its noteTime range.
                    val startTime = getCalendarTime(position.noteElement.noteReminder.time)
                    if (DateUtils2.isSameDay(thisDay, startTime)) {
                        noteWithPosition(position)
                    }

                }
            }
        }
    }

    /**
     * A note whose pos is already non-zero, set by an earlier cell, keeps that slot here, so a
     * multi-day note stays on one line across days.
     */
    private fun noteWithPosition(item: NoteWithPosition) {
        numberActive++
        if (item.pos == 0) item.pos = getPos()
        listPos.add(item.pos)
        activeEvent(item.noteElement.noteEntity.color, item.pos)
    }

    /**
     * Builds the Calendar in the device's default time zone, so the day comparisons above depend
     * on that zone.
     */
    private fun getCalendarTime(mil: Long): Calendar {
        val calendarDay = Calendar.getInstance()
        calendarDay.timeInMillis = mil
        return calendarDay
    }

    /**
     * Slots outside 1 to 5, including 0, draw nothing. The color must be a string that
     * Color.parseColor accepts, such as "#RRGGBB", or it throws.
     */
    private fun activeEvent(color: String, pos: Int) {
        when (pos) {
            1 -> {
                findViewById<View>(R.id.event_line_1).visibility = View.VISIBLE
                findViewById<View>(R.id.event_line_1).setBackgroundColor(Color.parseColor(color))
            }
            2 -> {
                findViewById<View>(R.id.event_line_2).visibility = View.VISIBLE
                findViewById<View>(R.id.event_line_2).setBackgroundColor(Color.parseColor(color))
            }
            3 -> {
                findViewById<View>(R.id.event_line_3).visibility = View.VISIBLE
                findViewById<View>(R.id.event_line_3).setBackgroundColor(Color.parseColor(color))
            }
            4 -> {
                findViewById<View>(R.id.event_line_4).visibility = View.VISIBLE
                findViewById<View>(R.id.event_line_4).setBackgroundColor(Color.parseColor(color))
            }
            5 -> {
                findViewById<View>(R.id.event_line_5).visibility = View.VISIBLE
                findViewById<View>(R.id.event_line_5).setBackgroundColor(Color.parseColor(color))
            }
        }
    }

    /**
     * Returns the lowest free slot, or 0 when all five are taken. For example, listPos [1, 3]
     * gives 2, and [1, 2, 3, 4, 5] gives 0. A note that gets 0 keeps pos 0, so the next cell tries
     * to place it again.
     */
    private fun getPos(): Int {
        if (listPos.contains(1)) {
            if (!listPos.contains(2)) {
                return 2
            } else if (!listPos.contains(3)) {
                return 3
            } else if (!listPos.contains(4)) {
                return 4
            } else if (!listPos.contains(5)) {
                return 5
            }
        } else {
            return 1
        }
        return 0
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The payload is cast to Boolean, and any other type throws. The value is stored in
        // isExpanded, while showHideView sizes the cell from CalendarFragment.isExpand.
        RxBus.subscribe(RxBus.NOTE_SHOW_HIDE_CALENDAR, this, Consumer { o -> isExpanded = o as Boolean
        showHideView()})

    }

    private fun showHideView() {
        if (CalendarFragment.isExpand) {
            // Expanded cells are 56dp tall and show the event-line row. Collapsed cells are 28dp
            // and show only the day number.
            findViewById<RelativeLayout>(R.id.layout_around).layoutParams.height = AndroidUtils.convertDpToPx(context, 56.0)
            findViewById<LinearLayout>(R.id.layout_row).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.layout_around).layoutParams.height = AndroidUtils.convertDpToPx(context, 28.0)
            findViewById<LinearLayout>(R.id.layout_row).visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the subscription made in onAttachedToWindow, so a detached cell no longer
        // reacts to expand or collapse events.
        RxBus.unregister(this)
    }
}
