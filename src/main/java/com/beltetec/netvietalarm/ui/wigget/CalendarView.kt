/*
 * Shows one month as a grid of dates under a row of weekday labels, with a month and year title
 * and previous/next buttons. currentDate is the shared state: the buttons move it by one month,
 * and updateCalendar reads it to rebuild the cell list, the adapter and the title.
 * applyNoteElement stores the notes, sets up the labels and buttons, and draws the first month.
 * dayActive later marks a chosen day through the adapter that is already built.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.data.model.AllNoteElement
import com.beltetec.netvietalarm.ui.calendar.adapter.CalendarAdapter
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Month grid of five or six Monday-first weeks; applyNoteElement must be called before dayActive,
 * since it builds the adapter.
 */
class CalendarView : LinearLayout {

    private lateinit var header: LinearLayout
    private lateinit var btnPrev: ImageView
    private lateinit var btnNext: ImageView
    private lateinit var txtDisplayDate: TextView
    private lateinit var gridView: CalendarGridView
    private var mCalendarAdapter: CalendarAdapter? = null
    /**
     * Indexed by Calendar.MONTH, which counts from zero, so entry 0 labels the first month of the
     * year.
     */
    private val monthLables = this.resources.getStringArray(R.array.month_arr)
    private lateinit var tvFirstDay: TextView
    private lateinit var tvSecondDay: TextView
    private lateinit var tvThirdDay: TextView
    private lateinit var tvFourthDay: TextView
    private lateinit var tvFifthDay: TextView
    private lateinit var tvSixthDay: TextView
    private lateinit var tvSeventhDay: TextView
    /**
     * Stays null until dayActive() is called; it is passed to every adapter built afterwards, so
     * the chosen day is kept when the month changes.
     */
    private var dayActive: Calendar? = null
    /**
     * Starts at the current time; only its month and year decide which month is drawn.
     */
    private val currentDate = Calendar.getInstance()
    private val listElement = ArrayList<AllNoteElement>()
    private val compositeDisposable = CompositeDisposable()

    @JvmOverloads
    constructor(

        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0

        ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.calendar_layout, this)

        header = findViewById(R.id.calendar_header)
        btnPrev = findViewById(R.id.calendar_prev_button)
        btnNext = findViewById(R.id.calendar_next_button)
        txtDisplayDate = findViewById(R.id.date_display_date)
        gridView = findViewById(R.id.calendar_grid)
        tvFirstDay = findViewById(R.id.tv_first_day)
        tvSecondDay = findViewById(R.id.tv_second_day)
        tvThirdDay = findViewById(R.id.tv_third_day)
        tvFourthDay = findViewById(R.id.tv_fourth_day)
        tvFifthDay = findViewById(R.id.tv_fifth_day)
        tvSixthDay = findViewById(R.id.tv_sixth_day)
        tvSeventhDay = findViewById(R.id.tv_seventh_day)
    }


    private fun updateDayHeader() {
        // Prepare labels
        val dayStrings: Array<String> =
            this.resources.getStringArray(R.array.day_of_week_shorten_arr)
        // The label at index 0 goes to the seventh column and indices 1 to 6 fill the first six,
        // so the array needs at least seven entries.
        tvFirstDay.text = dayStrings[1]
        tvSecondDay.text = dayStrings[2]
        tvThirdDay.text = dayStrings[3]
        tvFourthDay.text = dayStrings[4]
        tvFifthDay.text = dayStrings[5]
        tvSixthDay.text = dayStrings[6]
        tvSeventhDay.text = dayStrings[0]
        // These listeners are set only when updateDayHeader runs; a later call replaces them.
        // Calendar.add carries into the year, so December plus one becomes January of the next
        // year.
        btnPrev.setOnClickListener {
            currentDate.add(Calendar.MONTH, -1)
            updateCalendar()
        }

        btnNext.setOnClickListener {
            currentDate.add(Calendar.MONTH, 1)
            updateCalendar()
        }
    }

    private fun updateCalendar() {
        val cells: MutableList<Date> = ArrayList()
        // Works on a copy so that moving to day 1 and walking forward leaves currentDate
        // untouched.
        val calendar = currentDate.clone() as Calendar
        calendar[Calendar.DAY_OF_MONTH] = 1

        // Step back to the Monday that starts the first displayed week
        val monday = calendar[Calendar.DAY_OF_WEEK]
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. A month starting on Wednesday (4) steps
        // back 2 days, one starting on Sunday (1) steps back 6, and one starting on Monday steps
        // back 0.
        calendar.add(Calendar.DAY_OF_MONTH, -if (monday >= Calendar.MONDAY) monday - 2 else 6)
        // 35 cells are five rows of seven days, counted from that Monday; a month that runs into a
        // sixth week gets cells up to its last day.
        while (cells.size < 35 || cells.size < 42 && calendar[Calendar.MONTH] == currentDate[Calendar.MONTH]) {
            cells.add(calendar.time)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        // A new adapter is built on every month change and carries the current dayActive.
        mCalendarAdapter = CalendarAdapter(
            this.context,
            currentDate,
            cells,
            dayActive
        )
        gridView.adapter = mCalendarAdapter
        val m =
            monthLables[currentDate[Calendar.MONTH]] + ", " + currentDate[Calendar.YEAR]
        // The title is the month label, a comma and the year, upper-cased in the default locale.
        txtDisplayDate.text = m.uppercase(Locale.getDefault())
    }

    fun dayActive(dayActive: Calendar) {
        this.dayActive = dayActive
        // Updates the existing adapter in place and sets it on the grid again, so the grid shows
        // the new selection without rebuilding the cell list.
        mCalendarAdapter!!.refreshData(dayActive)
        gridView.adapter = mCalendarAdapter
    }


    private fun updateCalendarObs() {
        val disposable = Completable.fromAction {
            updateCalendar()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()

        compositeDisposable.remove(disposable)
        compositeDisposable.add(disposable)
    }

    fun applyNoteElement(listElement: List<AllNoteElement>) {
        // Clearing first means each call replaces the stored notes instead of adding to them.
        this.listElement.clear()
        this.listElement.addAll(listElement)
        updateDayHeader()
        updateCalendar()
    }
}
