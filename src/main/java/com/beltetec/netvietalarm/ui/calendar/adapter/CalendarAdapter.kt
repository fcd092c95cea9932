/*
 * Backs the month grid with one cell per date in days. getView turns each date into a Calendar and
 * lets CalendarDayItem style it against currentDate and the active day. refreshData changes only
 * the active day; days and currentDate stay the objects given to the constructor.
 */
package com.beltetec.netvietalarm.ui.calendar.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.beltetec.netvietalarm.ui.wigget.CalendarDayItem
import java.util.Calendar
import java.util.Date

/**
 * The cells of the month grid: one CalendarDayItem per day in days, styled against the month of
 * currentDate, with dayActive marked.
 */
class CalendarAdapter(
    private val context: Context,
    private val currentDate: Calendar,
    private val days: MutableList<Date>,
    private var dayActive: Calendar?
) : BaseAdapter() {

    /**
     * Only the marked day changes; every cell is then built again with the new one.
     */
    fun refreshData(dayActive: Calendar) {
        this.dayActive = dayActive
        notifyDataSetChanged()
    }

    override fun getCount(): Int = days.size

    override fun getItem(position: Int): Any = days[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * A new cell every time: CalendarDayItem hides days of other months and adds event lines, and
     * never undoes either, so a recycled cell would keep them.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Calendar.getInstance uses the default time zone and locale, so a cell's day fields
        // follow the device's settings.
        val cellCalendar = Calendar.getInstance()
        cellCalendar.time = days[position]
        val dayItem = CalendarDayItem(context)
        dayItem.applyData(cellCalendar, currentDate, dayActive)
        return dayItem
    }
}
