/*
 * Runs the note, home and calendar features end to end through their views, with the main screen
 * reached by a launcher tap, the app's note DAO and a shadowed alarm manager. Each test acts on
 * the screens, then checks what was stored through the DAO and what was scheduled through the
 * alarm shadow. This covers the path from screen to database to alarm. Reminder tests fire the
 * armed alarm by hand and follow the screen, ringtone player and vibrator it starts. Private
 * helpers open started screens, switch tabs, find calendar day cells, and answer the date, time
 * and list dialogs the app opens. One test swaps the RxJava computation scheduler for a test
 * clock, and tearDown undoes that hook.
 */
package com.beltetec.netvietalarm

import android.app.Activity
import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.beltetec.netvietalarm.app.Constants.EVENT_REPEAT
import com.beltetec.netvietalarm.app.Constants.EVENT_TYPE
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.app.utils.AppUtils
import com.beltetec.netvietalarm.data.model.AllNoteElement
import com.beltetec.netvietalarm.data.model.NoteEntity
import com.beltetec.netvietalarm.data.model.NoteReminderEntity
import com.beltetec.netvietalarm.data.model.NoteTimeEntity
import com.beltetec.netvietalarm.di.modules.DbModules
import com.beltetec.netvietalarm.receiver.NoteReceiver
import com.beltetec.netvietalarm.service.NoteService
import com.beltetec.netvietalarm.service.PlayRingtoneService
import com.beltetec.netvietalarm.ui.addnote.AddNoteActivity
import com.beltetec.netvietalarm.ui.addnote.MapActivity
import com.beltetec.netvietalarm.ui.reminder.ReminderActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The note, home and calendar jobs as a user runs them, on a phone-sized screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NoteJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the system alarm manager: tests read the alarms the app schedules from it and fire
     * them by hand.
     */
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    /**
     * Note DAO from the app's database module; tests insert notes through it and read back what
     * the screens saved.
     */
    private val notes = DbModules().provideAlarmDatabase(app).noteDao()

    /**
     * Clears the computation scheduler hook set in the monthly reminder test, so later tests run
     * on the normal schedulers.
     */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun noteIsAddedFromTheCalendarThenUpdatedAndRemovedFromItsRow() {
        val main = tapLauncherIcon().last()
        // NoteService is created by hand because the test expects the saved note's alarm to be
        // armed.
        Robolectric.buildService(NoteService::class.java).create()
        tab(main, R.id.navigation_notification)
        // The 15th of next month always lies ahead, so the 09:30 reminder set on it is in the
        // future and gets armed.
        main.findViewById<View>(R.id.calendar_next_button).performClick()
        settle()
        dayCell(main, 15).performClick()
        main.findViewById<View>(R.id.btn_add_note).performClick()
        // The controller is kept so the screen can be paused and resumed later in the test.
        val adding = Robolectric.buildActivity(AddNoteActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val add = adding.get().also { settle() }
        // The location row opens the map with its marker and place search.
        add.findViewById<View>(R.id.rl_location).performClick()
        val map = open(shadowOf(add).nextStartedActivity)
        assertTrue(map.findViewById<View>(R.id.place_autocomplete).let { it.isShown && it is ViewGroup && it.getChildAt(0) is EditText })
        // Reads the screen's private map field and that object's markers list by reflection;
        // exactly one marker must be placed.
        val googleMap = MapActivity::class.java.getDeclaredField("map").apply { isAccessible = true }.get(map)!!
        assertEquals(1, (googleMap.javaClass.getDeclaredField("markers").apply { isAccessible = true }.get(googleMap) as List<*>).size)

        // Accepting with an empty name must put the note_error text on the name field; the note
        // count checked later shows nothing was saved.
        add.findViewById<View>(R.id.btn_action_accept).performClick()
        assertEquals(add.getString(R.string.note_error), add.findViewById<EditText>(R.id.name_content).error.toString())
        add.findViewById<EditText>(R.id.name_content).setText("Trip")
        // The custom type hides the time row; choosing Event shows it again for the from and to
        // pickers.
        add.findViewById<View>(R.id.event_custom).performClick()
        assertFalse(add.findViewById<View>(R.id.note_time).isShown)
        add.findViewById<View>(R.id.event_event).performClick()
        pickTime(add, R.id.from_time, 10, 0)
        // An end on the 14th, before the start on the 15th, must be refused with the toast below;
        // the 16th then makes the range valid.
        pickDay(add, R.id.to_date, 14)
        add.findViewById<View>(R.id.btn_action_accept).performClick()
        assertEquals("From time must be larger To time", ShadowToast.getTextOfLatestToast())
        pickDay(add, R.id.to_date, 16)
        // The screen goes to the background and comes back: the edits so far stay.
        adding.pause().resume()
        settle()
        pickTime(add, R.id.reminder_time, 9, 30)
        add.findViewById<View>(R.id.layout_ringtone).performClick()
        // Rows are matched by their shown text, so this is the tone name as listed in the dialog.
        pickRow("Wake Up Scremo")
        add.findViewById<SeekBar>(R.id.sb_volume).progress = 40
        // Vibration starts on for a new note, so this tap turns it off, as the stored false below
        // shows.
        add.findViewById<View>(R.id.btn_vibrate).performClick()
        add.findViewById<View>(R.id.layout_repeat).performClick()
        pickRow("Monthly")
        // The third colour swatch; its colour is checked as stored below.
        add.findViewById<RecyclerView>(R.id.rv_color).getChildAt(2).performClick()
        add.findViewById<EditText>(R.id.note_content).setText("Tickets")
        add.findViewById<View>(R.id.btn_action_accept).performClick()
        settle()
        // Saving opens a dialog; its cancel button closes it, and the edit screen is then
        // finishing.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel).performClick()
        assertTrue(add.isFinishing)

        // single() also fails if saving wrote more than one note.
        val note = notes.getAllNote().single()
        assertEquals(listOf<Any?>("Trip", EVENT_TYPE.EVENT, EVENT_REPEAT.MONTHLY, "#875FC0", "Tickets"),
            with(note.noteEntity) { listOf(name, eventType, repeat, color, this.note) })
        // The stored tone is a resource URI built from the app's package and the raw id; volume 40
        // matches the seek bar, and the reminder stays on.
        assertEquals(listOf<Any>("android.resource://com.alarm.event.manager/" + R.raw.wake_up_scremo, 40, false, true),
            with(note.noteReminder) { listOf(ringtone, volume, vibrate, isReminder) })
        // The tone's URI names the installed app and one of its raw resources.
        assertTrue(app.contentResolver.openAssetFileDescriptor(Uri.parse(note.noteReminder.ringtone), "r")!!.use { it.length > 0 })
        // Only the picked fields are compared: start on the 15th at 10:00, end on day 16, reminder
        // on the 15th at 09:30.
        val shown = SimpleDateFormat("d HH:mm", Locale.US)
        assertEquals(listOf("15 10:00", "16", "15 09:30"), listOf(shown.format(note.noteTime.startTime),
            day(note.noteTime.endTime, Calendar.DAY_OF_MONTH).toString(), shown.format(note.noteReminder.time)))
        // Saving armed exactly one alarm, at the reminder time, and its intent carries the note id
        // as "id".
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(note.noteReminder.time, alarm.triggerAtTime)
        assertEquals(note.noteEntity.id, shadowOf(alarm.operation).savedIntent.getIntExtra("id", 0))

        // Switching tabs away and back makes the note list show the saved note.
        tab(main, R.id.navigation_home)
        tab(main, R.id.navigation_notification)
        val row = main.findViewById<RecyclerView>(R.id.list_note).getChildAt(0)
        row.performClick()
        val edit = open(shadowOf(main).nextStartedActivity)
        // An existing note's cancel button reads Remove, and tapping it deletes the note at the
        // end of the test.
        assertEquals("Remove", edit.findViewById<TextView>(R.id.tv_action_cancel).text.toString())
        edit.findViewById<EditText>(R.id.name_content).setText("Trip home")
        // With the reminder switched off, saving must cancel the note's alarm.
        edit.findViewById<SwitchCompat>(R.id.switch_reminder).isChecked = false
        edit.findViewById<View>(R.id.btn_action_accept).performClick()
        settle()
        assertTrue(edit.isFinishing)
        assertEquals("Trip home", notes.getAllNote().single().noteEntity.name)
        // The alarm is cancelled by work that comes back to the main looper later, so the test
        // polls instead of settling once.
        waitFor("the switched-off reminder's alarm cancelled") { alarms.scheduledAlarms.isEmpty() }

        // The same row view is tapped again and opens the renamed note.
        row.performClick()
        open(shadowOf(main).nextStartedActivity).findViewById<View>(R.id.btn_action_cancel).performClick()
        settle()
        assertTrue(notes.getAllNote().isEmpty())
    }

    @Test
    fun monthlyReminderRingsShowsTheNoteAndClosesOnDismissOrAfterAMinute() {
        // The one-minute auto-close is timed on the computation scheduler; a TestScheduler lets
        // the test move that clock by hand.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // Every media source reports a length of 1000 ms and no prepare delay, so the ringtone
        // player can start.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // The ringtone service instance is kept so its mp player can be inspected.
        val ringtone = Robolectric.buildService(PlayRingtoneService::class.java).create().get()
        Robolectric.buildService(NoteService::class.java).create()
        // The 10th of next month, with the note two hours long, always lies ahead of now.
        val start = Calendar.getInstance().apply { add(Calendar.MONTH, 1); set(Calendar.DAY_OF_MONTH, 10) }
        val end = (start.clone() as Calendar).apply { add(Calendar.HOUR_OF_DAY, 2) }
        val id = notes.insertAllNoteElement(note("Dentist", EVENT_TYPE.EVENT, EVENT_REPEAT.MONTHLY, start.timeInMillis, end.timeInMillis))
        // Publishing the new id is what makes NoteService arm its alarm.
        RxBus.publish(RxBus.ALARM_COMMAND_SET_NOTE, id)
        settle()

        // Firing the only armed alarm starts the reminder screen from the application context.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        settle()
        val reminder = open(shadowOf(app).nextStartedActivity) as ReminderActivity
        // The first three shown texts are the name, the time range and the date range, each
        // formatted the way the reminder screen does it.
        assertEquals(listOf("Dentist", AppUtils.convertTime(start.time) + " - " + AppUtils.convertTime(end.time),
            DateFormat.getDateInstance().format(start.time) + " - " + DateFormat.getDateInstance().format(end.time)),
            shownTexts(reminder.window.decorView).take(3))
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(ringtone.mp!!).state)
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
        // After firing, the monthly alarm is armed again for the same day of the following month.
        val next = (start.clone() as Calendar).apply { add(Calendar.MONTH, 1) }
        assertEquals(next.timeInMillis, alarms.scheduledAlarms.single().triggerAtTime)

        // Dismiss finishes the screen and stops both the tone and the vibration.
        reminder.findViewById<View>(R.id.btn_dismiss).performClick()
        assertTrue(reminder.isFinishing)
        assertFalse(ringtone.mp!!.isPlaying)
        assertFalse(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)

        // The re-armed alarm is fired, and this time nobody dismisses the screen.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        settle()
        val again = open(shadowOf(app).nextStartedActivity)
        assertTrue(ringtone.mp!!.isPlaying)
        // Moving the test clock one minute must close the screen and stop the tone.
        clock.advanceTimeBy(60, TimeUnit.SECONDS)
        settle()
        assertTrue(again.isFinishing)
        assertFalse(ringtone.mp!!.isPlaying)
    }

    @Test
    fun customReminderScreenShowsItsTimeAndDay() {
        val time = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 2) }
        // A custom note two hours ahead that never repeats.
        val id = notes.insertAllNoteElement(note("Pills", EVENT_TYPE.CUSTOM, EVENT_REPEAT.NEVER, time.timeInMillis))
        // The receiver's broadcast is sent directly instead of waiting for an alarm; NOTE_ID
        // carries the note id.
        app.sendBroadcast(Intent(app, NoteReceiver::class.java).putExtra(NoteReceiver.NOTE_ID, id))
        settle()
        val reminder = open(shadowOf(app).nextStartedActivity)
        // A custom note shows a single time and date rather than ranges.
        assertEquals(listOf("Pills", AppUtils.convertTime(time.time), DateFormat.getDateInstance().format(time.time)),
            shownTexts(reminder.window.decorView).take(3))
    }

    @Test
    fun homeShowsTheClockAGreetingAndTheNotesOfThisMonthOrToday() {
        val main = tapLauncherIcon().last()
        settle()
        val today = Calendar.getInstance()
        // The day line uses the system medium date format, and the next line is the AM/PM marker
        // from the "aaa" pattern, both for now.
        assertEquals(android.text.format.DateFormat.getMediumDateFormat(main).format(today.time),
            main.findViewById<TextView>(R.id.tv_home_day).text.toString())
        assertEquals(android.text.format.DateFormat.format("aaa", today).toString(),
            main.findViewById<TextView>(R.id.tv_home_dayornight).text.toString())
        // Both text lines are picked from string arrays, so only membership is checked.
        assertTrue(main.resources.getStringArray(R.array.social).contains(main.findViewById<TextView>(R.id.tv_content_first).text))
        assertTrue(main.resources.getStringArray(R.array.greeting).contains(main.findViewById<TextView>(R.id.tv_content_second).text))
        // No notes exist yet, so the placeholder is shown.
        assertTrue(main.findViewById<View>(R.id.img_place_holder).isShown)

        // Day 1, or day 2 when today is the 1st: always in this month and never today.
        val otherDay = (today.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, if (today[Calendar.DAY_OF_MONTH] == 1) 2 else 1) }
        val nextMonth = (today.clone() as Calendar).apply { add(Calendar.MONTH, 1) }
        val id = notes.insertAllNoteElement(note("Today", EVENT_TYPE.BIRD_DAY, EVENT_REPEAT.NEVER, today.timeInMillis))
        notes.insertAllNoteElement(note("This month", EVENT_TYPE.BIRD_DAY, EVENT_REPEAT.NEVER, otherDay.timeInMillis))
        notes.insertAllNoteElement(note("Next month", EVENT_TYPE.BIRD_DAY, EVENT_REPEAT.NEVER, nextMonth.timeInMillis))
        // The month filter lists both of this month's notes but not next month's; the today filter
        // below keeps only today's.
        main.findViewById<View>(R.id.btn_month).performClick()
        settle()
        assertEquals(listOf("Today", "This month"), rowNames(main.findViewById(R.id.list_event_home)))
        main.findViewById<View>(R.id.btn_today).performClick()
        settle()
        assertEquals(listOf("Today"), rowNames(main.findViewById(R.id.list_event_home)))

        // Tapping a row opens that note, with its id in "note_id".
        main.findViewById<RecyclerView>(R.id.list_event_home).getChildAt(0).performClick()
        assertEquals(id, shadowOf(main).nextStartedActivity.getIntExtra("note_id", 0))
    }

    @Test
    fun calendarMarksNoteDaysTurnsMonthsSelectsADayForANewNoteAndExpands() {
        val month = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 5) }
        // A yearly birthday on the 5th of this month.
        val id = notes.insertAllNoteElement(note("Anna", EVENT_TYPE.BIRD_DAY, EVENT_REPEAT.YEARLY, month.timeInMillis))
        val trip = (month.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 10); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0) }
        // 87,000,000 ms is 24 h 10 min, so the trip starting at 00:00 on the 10th runs into the
        // 11th and both days get a mark.
        notes.insertAllNoteElement(note("Trip", EVENT_TYPE.EVENT, EVENT_REPEAT.NEVER, trip.timeInMillis, trip.timeInMillis + 87_000_000))
        val main = tapLauncherIcon().last()
        tab(main, R.id.navigation_notification)
        val labels = main.resources.getStringArray(R.array.month_arr)
        fun label(add: Int) = (month.clone() as Calendar).apply { add(Calendar.MONTH, add) }
            .let { (labels[it[Calendar.MONTH]] + ", " + it[Calendar.YEAR]).uppercase() }
        // The label is the month name from month_arr, a comma and the year, upper-cased; it is a
        // lambda, so each call reads the text shown at that moment.
        val shownLabel = { main.findViewById<TextView>(R.id.date_display_date).text.toString() }
        assertEquals(label(0), shownLabel())
        // Only days 1 to 15 are scanned: day 5 for the birthday and days 10 and 11 for the trip
        // carry marks.
        assertEquals(listOf(5, 10, 11), (1..15).filter { dayCell(main, it).findViewById<View>(R.id.event_line_1).isShown })

        main.findViewById<View>(R.id.calendar_next_button).performClick()
        assertEquals(label(1), shownLabel())
        // Two steps back from next month land on last month; the next tap returns to this month.
        main.findViewById<View>(R.id.calendar_prev_button).performClick()
        main.findViewById<View>(R.id.calendar_prev_button).performClick()
        assertEquals(label(-1), shownLabel())
        main.findViewById<View>(R.id.calendar_next_button).performClick()
        settle()

        // Selecting day 20 shows its active background, and the add button then opens a new note
        // on that day.
        dayCell(main, 20).performClick()
        settle()
        assertTrue(dayCell(main, 20).findViewById<View>(R.id.bg_active).isShown)
        main.findViewById<View>(R.id.btn_add_note).performClick()
        val create = shadowOf(main).nextStartedActivity
        // -1 in note_id asks for a new note, and start_time carries the selected day.
        assertEquals(-1, create.getIntExtra("note_id", 0))
        assertEquals(20, day(create.getLongExtra("start_time", 0), Calendar.DAY_OF_MONTH))

        // The first tap hides day 10's row; the second tap shows it again.
        main.findViewById<View>(R.id.layout_up).performClick()
        settle()
        assertFalse(dayCell(main, 10).findViewById<View>(R.id.layout_row).isShown)
        main.findViewById<View>(R.id.layout_up).performClick()
        settle()
        assertTrue(dayCell(main, 10).findViewById<View>(R.id.layout_row).isShown)

        // The first list row is the birthday note, opened by its id.
        main.findViewById<RecyclerView>(R.id.list_note).getChildAt(0).performClick()
        assertEquals(id, shadowOf(main).nextStartedActivity.getIntExtra("note_id", 0))
    }

    @Test
    fun bootSetsTheFutureRemindersAgain() {
        // Two hours ahead, so these reminders lie in the future.
        val later = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2)
        val weekly = notes.insertAllNoteElement(note("Gym", EVENT_TYPE.CUSTOM, EVENT_REPEAT.WEEKLY, later))
        val once = notes.insertAllNoteElement(note("Call", EVENT_TYPE.CUSTOM, EVENT_REPEAT.NEVER, later + 1))
        // A reminder a day in the past and a switched-off one must not be armed.
        notes.insertAllNoteElement(note("Past", EVENT_TYPE.CUSTOM, EVENT_REPEAT.NEVER, later - TimeUnit.DAYS.toMillis(1)))
        notes.insertAllNoteElement(note("Off", EVENT_TYPE.CUSTOM, EVENT_REPEAT.NEVER, later, reminder = false))

        // The boot broadcast must arm only the future, switched-on reminders: the weekly one with
        // a 7-day interval and the one-off with 0.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        settle()
        assertEquals(mapOf(weekly to listOf(later, TimeUnit.DAYS.toMillis(7)), once to listOf(later + 1, 0L)),
            alarms.scheduledAlarms.associate {
                shadowOf(it.operation).savedIntent.getIntExtra("id", 0) to listOf(it.triggerAtTime, it.interval)
            })
    }

    /**
     * The reminder rings at the start with volume 100 and vibration on; the end is an hour after
     * the start unless given.
     */
    private fun note(name: String, type: EVENT_TYPE, repeat: EVENT_REPEAT, start: Long,
                     end: Long = start + 3_600_000, reminder: Boolean = true) = AllNoteElement(
        NoteEntity(null, name, type, 0, 0, repeat, "#E84A85"),
        NoteReminderEntity(null, start, "android.resource://com.alarm.event.manager/" + R.raw.wake_up_1, 100, true, reminder),
        NoteTimeEntity(null, start, end))

    /**
     * Starts the screen the intent names, runs it through setup, and lets posted work finish.
     */
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            .also { settle() }

    /**
     * Sets the bottom bar's selected item the way a tap on it would, then settles.
     */
    private fun tab(main: Activity, item: Int) {
        main.findViewById<BottomNavigationView>(R.id.nav_bottom_view).selectedItemId = item
        settle()
    }

    /**
     * The grid also holds hidden cells outside the month, so only shown cells are matched against
     * the day number.
     */
    private fun dayCell(screen: Activity, day: Int): View {
        val grid = screen.findViewById<ViewGroup>(R.id.calendar_grid)
        return (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { it.isShown && it.findViewById<TextView>(R.id.tv_day).text == "$day" }
    }

    /**
     * Reads one Calendar field of a time in the default time zone, such as DAY_OF_MONTH.
     */
    private fun day(millis: Long, field: Int) = Calendar.getInstance().apply { timeInMillis = millis }[field]

    /**
     * Names of the rows currently laid out, from top to bottom.
     */
    private fun rowNames(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_note_name).text.toString() }

    /**
     * Keeps the picker's year and month and changes only the day.
     */
    private fun pickDay(screen: Activity, row: Int, day: Int) {
        screen.findViewById<View>(row).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(picker.datePicker.year, picker.datePicker.month, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs what the OK button posted, so the row shows the new value before the next step.
        ShadowLooper.idleMainLooper()
    }

    private fun pickTime(screen: Activity, row: Int, hour: Int, minute: Int) {
        screen.findViewById<View>(row).performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs what the OK button posted, so the row shows the new time before the next step.
        ShadowLooper.idleMainLooper()
    }

    /** Taps the row showing [text] in the open choice dialog, then its OK button. */
    private fun pickRow(text: String) {
        // Settles first so the dialog's list has laid out its rows.
        settle()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.recycle_ringtone)
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in shownTexts(it) }.performClick()
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        settle()
    }
}
