/*
 * Checks the rules the note features rest on, below the level of whole user flows. Covered are a
 * new note's defaults, the end-before-start check for each type, which reminders NoteService arms
 * and at what interval, how a monthly reminder picks its next date, and how the calendar grid lays
 * out a month. Notes are inserted straight through the DAO. Scheduled alarms are read back from
 * the shadowed alarm manager through armed as a map from note id to trigger time and interval.
 */
package com.beltetec.netvietalarm

import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import com.beltetec.netvietalarm.app.Constants.EVENT_REPEAT
import com.beltetec.netvietalarm.app.Constants.EVENT_TYPE
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.data.model.AllNoteElement
import com.beltetec.netvietalarm.data.model.NoteEntity
import com.beltetec.netvietalarm.data.model.NoteReminderEntity
import com.beltetec.netvietalarm.data.model.NoteTimeEntity
import com.beltetec.netvietalarm.di.modules.DbModules
import com.beltetec.netvietalarm.service.NoteService
import com.beltetec.netvietalarm.ui.addnote.AddNoteActivity
import com.beltetec.netvietalarm.ui.addnote.usercase.NoteUserCase
import com.beltetec.netvietalarm.ui.reminder.usercase.ReminderUserCase
import com.beltetec.netvietalarm.ui.wigget.CalendarView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** The rules the note jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class NoteRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notes = DbModules().provideAlarmDatabase(app).noteDao()
    /**
     * One day in milliseconds, 86,400,000.
     */
    private val day = TimeUnit.DAYS.toMillis(1)

    @Test
    fun newNoteDefaultsAndOnlyEventsAndMemoriesMustNotEndBeforeTheyStart() {
        // A fixed future time: 10 May 2031 at 10:00.
        val start = Calendar.getInstance().apply { set(2031, Calendar.MAY, 10, 10, 0) }.timeInMillis
        // createNote builds a note without saving it, and the defaults are read from the result.
        val fresh = NoteUserCase.createNote(start).blockingGet()
        assertEquals(listOf<Any?>(null, "", EVENT_TYPE.BIRD_DAY, EVENT_REPEAT.NEVER, "#7CCABD"),
            with(fresh.noteEntity) { listOf(id, name, eventType, repeat, color) })
        // The reminder rings at the start, and the end lies one hour (3,600,000 ms) after it.
        assertEquals(listOf<Any>(start, 100, true, true, start, start + 3_600_000), listOf(fresh.noteReminder.time,
            fresh.noteReminder.volume, fresh.noteReminder.vibrate, fresh.noteReminder.isReminder,
            fresh.noteTime.startTime, fresh.noteTime.endTime))

        // The end is set while the type is an event, then the type is changed; an end equal to the start passes.
        val savedCounts = listOf(R.id.event_event to 9, R.id.event_memory to 9, R.id.event_event to 10,
            R.id.event_birthday to 9, R.id.event_custom to 9).map { (type, endHour) ->
            val add = Robolectric.buildActivity(AddNoteActivity::class.java,
                Intent(app, AddNoteActivity::class.java).putExtra("note_id", -1).putExtra("start_time", start)).setup().get()
            settle()
            add.findViewById<EditText>(R.id.name_content).setText("Note")
            add.findViewById<View>(R.id.event_event).performClick()
            // The end time is picked while the type is Event, on the start day, so an end hour of
            // 9 falls before the 10:00 start.
            add.findViewById<View>(R.id.to_time).performClick()
            val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
            picker.updateTime(endHour, 0)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
            // Switching the type afterwards keeps that end; only Event and Memory refuse to save
            // it.
            add.findViewById<View>(type).performClick()
            add.findViewById<View>(R.id.btn_action_accept).performClick()
            settle()
            // The count is cumulative, since the database keeps the notes saved in earlier rounds.
            notes.getAllNote().size
        }
        // Hour 9 is refused for Event and Memory, hour 10 equals the start and saves, and Birthday
        // and Custom save with 9, giving counts 0, 0, 1, 2, 3.
        assertEquals(listOf(0, 0, 1, 2, 3), savedCounts)
    }

    @Test
    fun noteServiceArmsEachFutureReminderByItsRepeatAndCancelsOnlyTheRemovedNote() {
        Robolectric.buildService(NoteService::class.java).create()
        val later = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2)
        // One note for each repeat value, all two hours ahead.
        val ids = EVENT_REPEAT.values().associateWith { notes.insertAllNoteElement(note(it, later)) }
        // A reminder a day in the past and a switched-off one are published like the rest but must
        // arm nothing.
        val past = notes.insertAllNoteElement(note(EVENT_REPEAT.DAILY, later - day))
        val off = notes.insertAllNoteElement(note(EVENT_REPEAT.DAILY, later, reminder = false))
        (ids.values + past + off).forEach { RxBus.publish(RxBus.ALARM_COMMAND_SET_NOTE, it) }
        settle()
        // A custom repeat, which the repeat list does not offer, arms nothing.
        val expected = mapOf(ids[EVENT_REPEAT.NEVER] to listOf(later, 0L), ids[EVENT_REPEAT.DAILY] to listOf(later, day),
            ids[EVENT_REPEAT.WEEKLY] to listOf(later, 7 * day), ids[EVENT_REPEAT.MONTHLY] to listOf(later, 0L),
            ids[EVENT_REPEAT.YEARLY] to listOf(later, 365 * day))
        // Daily, weekly and yearly reminders repeat at fixed intervals of 1, 7 and 365 days; never
        // and monthly arm a single shot with interval 0.
        assertEquals(expected, armed())

        // Cancelling publishes the note itself rather than its id.
        RxBus.publish(RxBus.ALARM_COMMAND_CANCEL_NOTE, notes.getNoteById(ids.getValue(EVENT_REPEAT.WEEKLY)))
        // Only the weekly note's alarm is gone.
        assertEquals(expected - ids[EVENT_REPEAT.WEEKLY], armed())
    }

    @Test
    fun monthlyReminderIsSetAgainOnItsDayOfTheFirstMonthAheadThatHasThatDay() {
        // Seconds and milliseconds are zeroed so that trigger times compare exactly.
        fun date(year: Int, month: Int, dayOfMonth: Int) =
            Calendar.getInstance().apply { set(year, month, dayOfMonth, 10, 0, 0); set(Calendar.MILLISECOND, 0) }
        fun setAgain(start: Calendar): Long {
            val id = notes.insertAllNoteElement(note(EVENT_REPEAT.MONTHLY, start.timeInMillis))
            // Runs the re-arming that follows a fired reminder and waits for it to complete.
            ReminderUserCase.setupContinueAlarm(notes.getNoteById(id), app).blockingAwait()
            return armed().getValue(id)[0]
        }
        assertEquals(date(2031, Calendar.FEBRUARY, 15).timeInMillis, setAgain(date(2031, Calendar.JANUARY, 15)))
        // January 15 simply moves to February 15, while January 31 skips February, which has no
        // 31st, and lands on March 31.
        assertEquals(date(2031, Calendar.MARCH, 31).timeInMillis, setAgain(date(2031, Calendar.JANUARY, 31)))
        // From the second firing on the stored start lies months back.
        val monthsAgo = Calendar.getInstance().apply { add(Calendar.MONTH, -3); set(Calendar.DAY_OF_MONTH, 20) }
        // Steps forward a month at a time until the date passes now, so a start three months back
        // lands on the first 20th still ahead.
        val ahead = (monthsAgo.clone() as Calendar).apply { while (timeInMillis <= System.currentTimeMillis()) add(Calendar.MONTH, 1) }
        assertEquals(ahead.timeInMillis, setAgain(monthsAgo))
    }

    @Test
    fun calendarShowsEveryDayOfEachMonthFromTheColumnOfItsWeekday() {
        // A themed context lets the view inflate, and an empty note list means only the days are
        // drawn.
        val calendar = CalendarView(ContextThemeWrapper(app, R.style.AppTheme))
        calendar.applyNoteElement(emptyList())
        val grid = calendar.findViewById<GridView>(R.id.calendar_grid)
        val month = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
        repeat(12) {
            // Positions outside the month are built but not visible, so only visible views are
            // kept.
            val shown = (0 until grid.adapter.count).map { grid.adapter.getView(it, null, grid) }.withIndex()
                .filter { it.value.visibility == View.VISIBLE }
            assertEquals((1..month.getActualMaximum(Calendar.DAY_OF_MONTH)).toList(),
                shown.map { it.value.findViewById<TextView>(R.id.tv_day).text.toString().toInt() })
            // The 1st sits in the column of its weekday, with Monday as column 0: Monday (2) gives
            // (2+5)%7 = 0, and Sunday (1) gives 6.
            assertEquals((month[Calendar.DAY_OF_WEEK] + 5) % 7, shown.first().index)
            // The view's next button and the local month advance together for twelve months.
            calendar.findViewById<View>(R.id.calendar_next_button).performClick()
            month.add(Calendar.MONTH, 1)
        }
    }

    /**
     * The ringtone is empty; only the repeat, the start and the reminder switch vary between
     * notes.
     */
    private fun note(repeat: EVENT_REPEAT, start: Long, reminder: Boolean = true) = AllNoteElement(
        NoteEntity(null, "Note", EVENT_TYPE.EVENT, 0, 0, repeat, "#7CCABD"),
        NoteReminderEntity(null, start, "", 100, true, reminder), NoteTimeEntity(null, start, start + 3_600_000))

    /** The armed note reminders: note id to trigger time and repeat interval. */
    private fun armed() = alarms.scheduledAlarms.associate {
        shadowOf(it.operation).savedIntent.getIntExtra("id", 0) to listOf(it.triggerAtTime, it.interval)
    }
}
