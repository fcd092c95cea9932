/*
 * Displays the seven weekdays as a horizontal checkable list for picking the days an alarm
 * repeats. On construction it builds the entries from Monday to Sunday, checks the one matching
 * today and hands them to a RepeatDayAdapter. applyData can replace that preselection with a saved
 * alarm's days. getDayChecked reads the selection back from the adapter.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.data.model.DayRepeatEntity
import com.beltetec.netvietalarm.helper.LinearLayoutPagerManager
import com.beltetec.netvietalarm.ui.addAlarm.adapter.RepeatDayAdapter
import org.joda.time.DateTime

class WidgetRepeatDay @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    private lateinit var repeatAdapter: RepeatDayAdapter
    private val listDayRepeat = mutableListOf<DayRepeatEntity>()
    /**
     * Captured once at construction, so the preselected day is the day the widget was created, not
     * the day it is shown.
     */
    private val dateNow = DateTime.now()

    init {

        LayoutInflater.from(context).inflate(R.layout.custom_repeat_day, this)

        // Order matters here. The list is filled and today is checked before the adapter first
        // receives it, and repeatAdapter is created before initFunction's click handler can touch
        // the lateinit field.
        setUpList()

        initRecyclerView()

        initFunction()
    }

    private fun initRecyclerView() {
        repeatAdapter = RepeatDayAdapter(context)
        findViewById<RecyclerView>(R.id.rv_repeat_day).apply {
            layoutManager =
                    LinearLayoutPagerManager(context, LinearLayoutManager.HORIZONTAL, false, 7)
            setHasFixedSize(true)
            adapter = repeatAdapter
        }
        repeatAdapter.submitList(listDayRepeat)

    }

    private fun initFunction() {
        findViewById<CustomTextView>(R.id.tv_select_all).setOnClickListener {
            repeatAdapter.selectAll()
        }
    }

    /**
     * The third argument, 1 to 7, follows Joda-Time's day-of-week numbering (Monday is 1, Sunday
     * is 7), which is what the comparison with dateNow.dayOfWeek below relies on.
     */
    private fun setUpList() {
        listDayRepeat.add(
                DayRepeatEntity(
                        "Mo",
                        Constants.REPEAT_DAY.MON,
                        1,
                        false
                )
        )
        listDayRepeat.add(
                DayRepeatEntity(
                        "Tu",
                        Constants.REPEAT_DAY.TUS,
                        2,
                        false
                )
        )
        listDayRepeat.add(
                DayRepeatEntity(
                        "We",
                        Constants.REPEAT_DAY.WED,
                        3,
                        false
                )
        )
        listDayRepeat.add(
                DayRepeatEntity(
                        "Th",
                        Constants.REPEAT_DAY.THU,
                        4,
                        false
                )
        )
        listDayRepeat.add(
                DayRepeatEntity(
                        "Fr",
                        Constants.REPEAT_DAY.FRI,
                        5,
                        false
                )
        )
        listDayRepeat.add(
                DayRepeatEntity(
                        "Sa",
                        Constants.REPEAT_DAY.SAT,
                        6,
                        false
                )
        )
        listDayRepeat.add(
                DayRepeatEntity(
                        "Su",
                        Constants.REPEAT_DAY.SUN,
                        7,
                        false
                )
        )
        // Exactly one entry matches. For example, on a Wednesday dayOfWeek is 3, so "We" starts
        // checked.
        listDayRepeat.forEach {
            if (it.dayOfWeek == dateNow.dayOfWeek) {
                it.isChecked = true
            }
        }
    }

    /**
     * The selection is read from the adapter, which receives taps and Select all, rather than from
     * listDayRepeat.
     */
    fun getDayChecked(): List<Constants.REPEAT_DAY> {
        return repeatAdapter.getPositionChecked()
    }

    /**
     * A loaded alarm's days replace today's preselection. An empty list (a new alarm) changes
     * nothing.
     */
    fun applyData(listDay: List<Constants.REPEAT_DAY>) {
        if (listDay.isNotEmpty()) {
            // Example: with [MON, FRI], only Mo and Fr end up checked, and today's preselection is
            // cleared unless it is one of them.
            listDayRepeat.forEach { dayRepeat ->
                dayRepeat.isChecked = listDay.contains(dayRepeat.type)
            }
        }
        // Resubmitted even when listDay is empty; the same list instance is passed each time.
        repeatAdapter.submitList(listDayRepeat)
    }
}
