/*
 * Shows a calendar and the list of notes, and opens the note editor for a new note or a clicked
 * one. Each note list from the view model feeds three places: the adapter, with one native ad
 * mixed in; the calendar's markers; and a shared static list. Injection in onCreate must precede
 * the observer set up in dataReceive. Date picks and note clicks arrive over RxBus subscriptions
 * made in onResume. createTime carries the picked date into a new note.
 */
package com.beltetec.netvietalarm.ui.calendar

import android.graphics.Color
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.data.model.NoteWithPosition
import com.beltetec.netvietalarm.factory.ViewModelFactory
import com.beltetec.netvietalarm.ui.addnote.AddNoteActivity
import com.beltetec.netvietalarm.ui.base.BaseFragment
import com.beltetec.netvietalarm.ui.calendar.adapter.AllNoteAdapter
import com.beltetec.netvietalarm.ui.calendar.viewmodel.CalendarViewModel
import com.beltetec.netvietalarm.ui.wigget.CalendarView

import dagger.android.support.AndroidSupportInjection

import io.reactivex.functions.Consumer

import java.util.Calendar

import javax.inject.Inject

class CalendarFragment : BaseFragment() {

    @Inject
    internal lateinit var allNoteAdapter: AllNoteAdapter

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    private lateinit var calendarViewModel: CalendarViewModel
    /**
     * Zero means no date has been picked yet.
     */
    private var createTime: Long = 0

    override fun provideLayoutSource(): Int {
        return R.layout.fragment_calendar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView calls dataReceive, which reads viewModelFactory.
        AndroidSupportInjection.inject(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.list_note).adapter = allNoteAdapter
        requireView().findViewById<RecyclerView>(R.id.list_note).layoutManager = LinearLayoutManager(context)

        requireView().findViewById<LinearLayout>(R.id.btn_add_note).setOnClickListener {
            // Once set, the time is kept, so later taps reuse it until another day is picked
            // rather than reading the clock again.
            if (createTime == 0L) {
                createTime = System.currentTimeMillis()
            }
            // This path passes -1 with a time, while a list click passes its position with time 0.
            openCrateNote(-1, createTime)
        }

        requireView().findViewById<RelativeLayout>(R.id.layout_up)
            .setOnClickListener {
                // isExpand lives in the companion object, so the state is shared by all instances
                // and outlives this fragment within the process; it starts as true.
                isExpand = !isExpand
                // 3005: calendar expand state changed
                RxBus.publish(RxBus.NOTE_SHOW_HIDE_CALENDAR, isExpand)

                // Expanded uses the colored button with the "less" icon; collapsed uses white with
                // the "more" icon.
                if (isExpand) {
                    requireView().findViewById<CardView>(R.id.btn_up).setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorButtonUp
                        )
                    )
                    requireView().findViewById<AppCompatImageView>(R.id.iv_row).setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_expand_less
                        )
                    )
                } else {
                    requireView().findViewById<CardView>(R.id.btn_up).setCardBackgroundColor(Color.WHITE)
                    requireView().findViewById<AppCompatImageView>(R.id.iv_row).setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_expand_more
                        )
                    )
                }
            }
    }

    override fun onResume() {
        super.onResume()

        // 1001: a date was picked in the calendar
        RxBus.subscribe(RxBus.DAY_ITEM_CLICK, this, Consumer {
            val calendar: Calendar = it as Calendar

            // Example: picking today yields the current clock time, so a new note gets the real
            // hour; picking any other day keeps that Calendar's millis as delivered.
            createTime = if (DateUtils.isToday(calendar.timeInMillis)) {
                System.currentTimeMillis()
            } else {
                calendar.timeInMillis
            }

            // Highlights the picked day in the calendar.
            requireView().findViewById<CalendarView>(R.id.calendar_view).dayActive(calendar)
        })

        // 3004: a note in the list was clicked
        RxBus.subscribe(RxBus.NOTE_ITEM_CLICK, this, Consumer { pos ->
            openCrateNote(pos as Int, 0)
        })

        // Reloads on every resume so the list and calendar reflect changes made while away;
        // results arrive through the observer set in dataReceive.
        calendarViewModel.getAllNote()
    }

    override fun dataReceive() {
        // Scoped to this fragment, so repeated calls return the same instance while the fragment
        // lives.
        calendarViewModel =
            ViewModelProvider(this, viewModelFactory).get(CalendarViewModel::class.java)
        // Bound to the view's lifecycle so updates stop when the view is destroyed; each emission
        // rebuilds the whole adapter list.
        calendarViewModel.noteLiveData.observe(viewLifecycleOwner, Observer {
            val noteList = ArrayList<Any>()

            noteList.addAll(it)
            // Insert one random native ad after the third note
            if (it.size > 2 && Constants.mNativeAds.isNotEmpty())
                // With 3 notes the ad lands at index 3, the end of the list; with 5 it sits
                // between the third and fourth. The size check keeps index 3 in bounds, and
                // shuffled().take(1)[0] picks one ad at random.
                noteList.add(3, Constants.mNativeAds.shuffled().take(1)[0])

            allNoteAdapter.refreshData(noteList)
            // Gets only the notes, never the ad entry.
            requireView().findViewById<CalendarView>(R.id.calendar_view).applyNoteElement(it)

            // The static list is cleared and refilled on every emission so it mirrors the latest
            // notes; each entry gets position 0.
            listPosElement.clear()
            it.forEach { element ->
                listPosElement.add(
                    NoteWithPosition(
                        0,
                        element
                    )
                )
            }
        })
    }

    private fun openCrateNote(noteId: Int, time: Long) {
        AddNoteActivity.getInstance(noteId, time, requireContext())
        // Logged for both new notes and list clicks.
        firebaseAnalytics.logEvent("click_add_note", null)
    }

    /**
     * Left empty, so a back press on this screen is consumed with no action.
     */
    override fun fragmentBackPress() {

    }

    /**
     * No ad setup for either network on this screen.
     */
    override fun loadAdmobConfig() {

    }

    override fun loadFbConfig() {

    }

    companion object {
        var isExpand = true
        var listPosElement = ArrayList<NoteWithPosition>()

        fun getInstance(): CalendarFragment {
            return CalendarFragment()
        }
    }
}
