/*
 * Robolectric tests that drive the alarm app end to end. Top-level helpers store alarms through
 * the app's own repository, read armed alarms back from the AlarmManager shadow, and open the
 * ringing screen or tap its keypad the way a user would. Each test then checks the lists, database
 * rows, armed alarms, notifications, media players and vibrator it affects. Several steps run on
 * io threads, so tests either wait with waitFor or swap the io scheduler for a TestScheduler, run
 * it by hand and then reset RxJavaPlugins.
 */
package com.beltetec.netvietalarm

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import android.os.Vibrator
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.app.Constants.LEVEL_SHUTDOWN
import com.beltetec.netvietalarm.app.Constants.REPEAT_DAY
import com.beltetec.netvietalarm.app.Constants.TYPE_SHUTDOWN
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.data.model.AlarmEntity
import com.beltetec.netvietalarm.data.model.AlarmReminderEntity
import com.beltetec.netvietalarm.data.model.AlarmShutDown
import com.beltetec.netvietalarm.data.model.AllAlarmElement
import com.beltetec.netvietalarm.data.model.RingtoneEntity
import com.beltetec.netvietalarm.data.repository.AlarmRepository
import com.beltetec.netvietalarm.di.modules.DbModules
import com.beltetec.netvietalarm.helper.getOpenAlarmTabIntent
import com.beltetec.netvietalarm.helper.schedulerAlarm
import com.beltetec.netvietalarm.service.AlarmRingtoneService
import com.beltetec.netvietalarm.service.PlayRingtoneService
import com.beltetec.netvietalarm.service.SnoozeService
import com.beltetec.netvietalarm.ui.addAlarm.AddAlarmActivity
import com.beltetec.netvietalarm.ui.addAlarm.ringtone.RingToneActivity
import com.beltetec.netvietalarm.ui.alarm.AlarmFragment
import com.beltetec.netvietalarm.ui.alarm.adapter.AlarmAdapter
import com.beltetec.netvietalarm.ui.alarmnotify.AlarmNotifyActivity
import com.beltetec.netvietalarm.ui.alarmnotify.thankyou.ThankYouFragment
import com.beltetec.netvietalarm.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.IOException
import java.time.LocalDate
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The application object Robolectric creates for the running test; every helper gets its services
 * and database from it.
 */
fun app(): Application = RuntimeEnvironment.getApplication()

/** The app's alarm store (the same database file the app opens). */
fun alarmRepository() = AlarmRepository(DbModules().provideAlarmDao(DbModules().provideAlarmDatabase(app())))

/** "hh:mm a" the given minutes from now, as the add-alarm screen writes it. */
fun clock(minutesFromNow: Int): String {
    // A test that fires an alarm set for now needs the minute not to turn before it fires.
    val second = System.currentTimeMillis() / 1000 % 60
    // Example: at second 45 it sleeps 61 − 45 = 16 s and resumes at second 1 of the next minute.
    // At second 29 or earlier, the current minute still has at least 31 s left.
    if (second >= 30) Thread.sleep((61 - second) * 1000)
    // Locale.US keeps the am/pm marker in English, so the text matches the pattern storeAlarm
    // parses.
    return SimpleDateFormat("hh:mm a", Locale.US).format(System.currentTimeMillis() + minutesFromNow * 60_000L)
}

/** Stores an alarm as the add-alarm screen saves it and returns it with its ids. */
fun storeAlarm(
    name: String, time: String, active: Boolean = true, type: TYPE_SHUTDOWN = TYPE_SHUTDOWN.DEFAULT,
    level: LEVEL_SHUTDOWN = LEVEL_SHUTDOWN.VERY_EASY, count: Int = 1, repeat: List<REPEAT_DAY> = REPEAT_DAY.values().toList()
): AllAlarmElement {
    // Minutes of the day from the 12-hour text: "06:15 pm" gives 18 × 60 + 15 = 1095.
    val minutes = SimpleDateFormat("hh:mm a", Locale.US).parse(time)!!.let { it.hours * 60 + it.minutes }
    val alarm = AllAlarmElement(
        AlarmEntity(null, name, 0, 0, time, minutes, 0, repeat, type, active),
        AlarmReminderEntity(null, "android.resource://com.alarm.event.manager/" + R.raw.wake_up_1, 80, true, 0),
        AlarmShutDown(null, count, level)
    )
    // blockingGet waits for the insert, so the id is known before any screen opens.
    val id = alarmRepository().addAlarm(alarm).blockingGet()
    // The ids are copied onto the returned object so later updates and comparisons reach the
    // stored rows. The reminder and shutdown ids are taken from the alarm entity's own fields.
    alarm.alarmEntity.id = id
    alarm.alarmReminder.id = alarm.alarmEntity.reminderId
    alarm.alarmShutDown.shutDownId = alarm.alarmEntity.shutdownId
    return alarm
}

/**
 * Reads the alarm as it is now stored, blocking until the query answers.
 */
fun storedAlarm(id: Int): AllAlarmElement = alarmRepository().getAlarmById(id).blockingGet()

/**
 * Every alarm the AlarmManager shadow holds as armed.
 */
fun scheduled(): List<ScheduledAlarm> = shadowOf(app().getSystemService(AlarmManager::class.java)).scheduledAlarms

/** The alarm a scheduled PendingIntent hands to AlarmReceiver. */
fun ScheduledAlarm.alarm(): AllAlarmElement =
    shadowOf(operation!!).savedIntent.getBundleExtra("alarm_entity")!!.getParcelable("alarm_entity")!!

/**
 * Returns null when nothing is armed for this id, which the tests use to show that an alarm was
 * cancelled.
 */
fun scheduledFor(id: Int): ScheduledAlarm? = scheduled().firstOrNull { it.alarm().alarmEntity.id == id }

/**
 * Takes started-service intents in order and drops those of other services, so any intent read
 * here is gone for later calls. An empty queue fails the test.
 */
fun nextStartedService(cls: Class<*>): Intent {
    while (true) {
        val intent = shadowOf(app()).nextStartedService ?: throw AssertionError("$cls not started")
        if (intent.component?.className == cls.name) return intent
    }
}

/** The ringing screen as AlarmReceiver opens it. */
fun ringingScreen(alarm: AllAlarmElement): AlarmNotifyActivity {
    val intent = Intent(app(), AlarmNotifyActivity::class.java).putExtra("alarm_id", alarm.alarmEntity.id)
    // setup takes the activity through creation to a resumed, visible state before it is returned.
    return Robolectric.buildActivity(AlarmNotifyActivity::class.java, intent).setup().get().also { settle() }
}

/**
 * The fragment last added to the child manager of main_nav_host is taken as the one on screen.
 */
fun AppCompatActivity.navFragment(): Fragment =
    supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.last()

fun AppCompatActivity.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun dismiss(screen: AlarmNotifyActivity) {
    // Later checks look at what the screen shows after this press.
    screen.findViewById<View>(R.id.btn_dismiss).performClick()
    settle()
}

fun key(screen: AlarmNotifyActivity, position: Int) {
    val keypad = screen.findViewById<RecyclerView>(R.id.rv_keyboard_solving_math)
    // Nothing lays out the keypad in the test, and view holders exist only for laid-out rows, so
    // it is measured and laid out at a fixed 1080 × 2000 first.
    keypad.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    keypad.layout(0, 0, 1080, 2000)
    val key = keypad.findViewHolderForAdapterPosition(position)!!.itemView
    (key.findViewById<View>(R.id.btn_number_solving_math) ?: key.findViewById(R.id.btn_result_solving_math)).performClick()
}

/** Types the number on the keypad (1-9, Del, 0, Result) and presses Result. */
fun answer(screen: AlarmNotifyActivity, number: Long) {
    // Example: 405 presses positions 3, 10 and 4, since digit d sits at d − 1 and zero at 10, then
    // Result at 11.
    number.toString().forEach { key(screen, if (it == '0') 10 else it - '1') }
    key(screen, 11)
    settle()
}

@RunWith(RobolectricTestRunner::class)
class AlarmJobsTest {

    /**
     * Every media source reports 60 s of sound and no preparation delay, so the players in these
     * tests can start and play.
     */
    @Before
    fun plays() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }

    private fun alarmTab(main: MainActivity): AlarmFragment {
        // Selecting the dashboard item brings up the Alarm tab; single fails the test if there is
        // none or more than one.
        main.findViewById<BottomNavigationView>(R.id.nav_bottom_view).selectedItemId = R.id.navigation_dashboard
        settle()
        return main.supportFragmentManager.fragments.filterIsInstance<AlarmFragment>().single()
    }

    private fun rows(main: MainActivity, list: Int): List<View> {
        val rv = main.findViewById<RecyclerView>(list)
        // Each row must be bound; the !! fails the test on a row that has no view holder.
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun alarmTabListsSwitchesSwipesAndOpensAlarms() {
        // Wake is active and goes to the active list; Gym is stored switched off and appears in
        // the recent list.
        val wake = storeAlarm("Wake", "07:30 am")
        val gym = storeAlarm("Gym", "06:15 pm", active = false)
        // Gym rings a system tone that has since gone from the phone.
        val gone = Uri.parse("content://media/internal/audio/media/404")
        // Any player given that source throws IOException, which is why Gym's ringtone name is
        // checked as empty below.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app(), gone), IOException("gone"))
        gym.alarmReminder.ringtone = gone.toString()
        gym.alarmReminder.isSystemRingtone = 1
        // The changed reminder is written back before the main screen opens and reads the lists.
        alarmRepository().updateAlarm(gym).blockingGet()
        // MainActivity is built after the store is updated, so its lists load the changed rows.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // Home has a placeholder of the same id: look in the Alarm tab's own view.
        assertEquals(View.GONE, alarmTab(main).requireView().findViewById<View>(R.id.img_place_holder).visibility)
        assertEquals(listOf("Wake"), rows(main, R.id.rv_all_alarm_active).map { it.text(R.id.tv_name) })
        assertEquals(listOf("Gym" to ""), rows(main, R.id.rv_recent).map { it.text(R.id.tv_content_recent) to it.text(R.id.tv_ringtone_name) })

        // Switching the recent alarm on schedules it and moves it to the active list.
        rows(main, R.id.rv_recent)[0].findViewById<SwitchCompat>(R.id.switch_alarm_recent).performClick()
        settle()
        // The toast that follows arming an alarm tells how long until it rings.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Alarm goes off in"))
        assertNotNull(scheduledFor(gym.alarmEntity.id!!))
        // The lists reload on io threads: each check below waits for the reload to land.
        val activeAlarms = main.findViewById<RecyclerView>(R.id.rv_all_alarm_active).adapter as AlarmAdapter
        waitFor("Gym in the active list") { activeAlarms.itemCount == 2 }
        settle()
        assertEquals(setOf("Wake", "Gym"), rows(main, R.id.rv_all_alarm_active).map { it.text(R.id.tv_name) }.toSet())
        assertTrue(storedAlarm(gym.alarmEntity.id!!).alarmEntity.isActive)

        // Switching it off cancels it.
        rows(main, R.id.rv_all_alarm_active).first { it.text(R.id.tv_name) == "Gym" }
            .findViewById<SwitchCompat>(R.id.sw_alarm).performClick()
        settle()
        assertEquals(null, scheduledFor(gym.alarmEntity.id!!))
        assertFalse(storedAlarm(gym.alarmEntity.id!!).alarmEntity.isActive)
        waitFor("Wake alone in the active list") {
            activeAlarms.itemCount == 1 && activeAlarms.getDataFromPosition(0).alarmEntity.name == "Wake"
        }

        // A swipe deletes an active alarm: row, alarm clock and database rows gone.
        main.schedulerAlarm(wake, false)
        val active = main.findViewById<RecyclerView>(R.id.rv_all_alarm_active)
        val swipe = (0 until active.itemDecorationCount).map { active.getItemDecorationAt(it) }
            .filterIsInstance<ItemTouchHelper>().single()
        // ItemTouchHelper keeps its callback in the private field mCallback; reading it by
        // reflection lets the test call onSwiped without faking a drag.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(swipe) as ItemTouchHelper.Callback
        callback.onSwiped(active.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        settle()
        assertEquals(0, active.adapter!!.itemCount)
        assertEquals(null, scheduledFor(wake.alarmEntity.id!!))
        // Only Gym's row is left in the database.
        assertEquals(listOf(gym.alarmEntity.id), alarmRepository().getAlarm().blockingGet().map { it.alarmEntity.id })

        // A tap opens the alarm for editing.
        rows(main, R.id.rv_recent)[0].performClick()
        // Only the started intent is checked; the edit screen itself is not built here.
        val edit = shadowOf(main).nextStartedActivity
        assertEquals(AddAlarmActivity::class.java.name, edit.component!!.className)
        assertEquals(gym.alarmEntity.id, edit.getIntExtra("alarm_id", 0))
    }

    /**
     * Builds the add-alarm screen from the given intent and lets its first loads land.
     */
    private fun addAlarmScreen(intent: Intent): AddAlarmActivity =
        Robolectric.buildActivity(AddAlarmActivity::class.java, intent).setup().get().also { settle() }

    private fun save(screen: AddAlarmActivity) {
        screen.findViewById<View>(R.id.btn_set_alarm).performClick()
        settle()
    }

    @Test
    fun newAlarmIsSavedAndScheduledAndEditingKeepsItsId() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The add button starts AddAlarmActivity; its intent is reused below for every new-alarm
        // screen.
        main.findViewById<View>(R.id.fab).performClick()
        val newAlarm = shadowOf(main).nextStartedActivity
        val screen = addAlarmScreen(newAlarm)
        assertEquals("New Alarm", screen.findViewById<TextView>(R.id.tv_title).text.toString())
        val name = screen.findViewById<EditText>(R.id.note_content)

        // With no name, the save stops at an error on the name field and nothing is stored.
        save(screen)
        assertNotNull(name.error)
        assertTrue(alarmRepository().getAlarm().blockingGet().isEmpty())

        name.setText("Run")
        screen.findViewById<NumberPicker>(R.id.numberPickerHours).value = 6
        screen.findViewById<NumberPicker>(R.id.numberPickerMinutes).value = 45
        // 6:45 with pm is stored as "06:45 pm".
        screen.findViewById<View>(R.id.btn_pm).performClick()
        screen.findViewById<View>(R.id.tv_select_all).performClick()
        screen.findViewById<SeekBar>(R.id.sb_volume).progress = 60
        // The vibrate button turns vibration off, as the saved false shows.
        screen.findViewById<View>(R.id.btn_vibrate).performClick()
        // Option 1 of the turn-off methods is shake; settle lets the shake controls come up before
        // they are set.
        screen.findViewById<Spinner>(R.id.spinner_turn_off).setSelection(1)
        settle()
        // Progress 50 on the shake bar gives MEDIUM, and option 2 of the count spinner gives 3
        // shakes, as the checks below show.
        screen.findViewById<SeekBar>(R.id.seekbar_shake).progress = 50
        screen.findViewById<Spinner>(R.id.spinner_shake).setSelection(2)
        settle()
        save(screen)

        val saved = alarmRepository().getAlarm().blockingGet().single()
        assertEquals("Run", saved.alarmEntity.name)
        assertEquals("06:45 pm", saved.alarmEntity.timeAlarm)
        assertEquals(REPEAT_DAY.values().toSet(), saved.alarmEntity.repeat.toSet())
        assertEquals(60, saved.alarmReminder.volume)
        assertFalse(saved.alarmReminder.vibrate)
        assertEquals(TYPE_SHUTDOWN.SHAKE_PHONE, saved.alarmEntity.typeShutdown)
        assertEquals(LEVEL_SHUTDOWN.MEDIUM, saved.alarmShutDown.levelShutdown)
        assertEquals(3, saved.alarmShutDown.timeRepeat)
        assertNotNull(scheduledFor(saved.alarmEntity.id!!))
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Alarm goes off in"))

        // Another alarm at the same time is refused.
        val second = addAlarmScreen(newAlarm)
        second.findViewById<EditText>(R.id.note_content).setText("Again")
        second.findViewById<NumberPicker>(R.id.numberPickerHours).value = 6
        second.findViewById<NumberPicker>(R.id.numberPickerMinutes).value = 45
        second.findViewById<View>(R.id.btn_pm).performClick()
        second.findViewById<View>(R.id.tv_select_all).performClick()
        save(second)
        assertEquals("Alarm already added !!!", ShadowToast.getTextOfLatestToast())
        assertEquals(1, alarmRepository().getAlarm().blockingGet().size)

        // A new alarm saved untouched asks for one problem, also when its screen is laid out before the alarm loads.
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        val untouched = addAlarmScreen(newAlarm)
        // Three rounds of running queued io work and settling let chained loads and their
        // main-thread results finish.
        fun load() = repeat(3) { io.triggerActions(); settle() }
        load()
        untouched.findViewById<EditText>(R.id.note_content).setText("Untouched")
        untouched.findViewById<NumberPicker>(R.id.numberPickerMinutes).value = 50
        save(untouched)
        load()
        // The reset comes before the checks, so a failed check cannot leave later tests on the
        // held scheduler.
        RxJavaPlugins.reset()
        assertEquals(1, alarmRepository().getAlarm().blockingGet().first { it.alarmEntity.name == "Untouched" }.alarmShutDown.timeRepeat)

        // Editing keeps the id: solving math, hard, two problems.
        val edit = addAlarmScreen(Intent(app(), AddAlarmActivity::class.java).putExtra("alarm_id", saved.alarmEntity.id!!))
        assertEquals("Edit Alarm", edit.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Run", edit.findViewById<EditText>(R.id.note_content).text.toString())
        edit.findViewById<EditText>(R.id.note_content).setText("Run fast")
        // Option 0 is solving math; the bar at 70 gives HARD, and option 1 of its spinner gives 2
        // problems.
        edit.findViewById<Spinner>(R.id.spinner_turn_off).setSelection(0)
        settle()
        edit.findViewById<SeekBar>(R.id.seekbar_math).progress = 70
        edit.findViewById<Spinner>(R.id.spinner_math).setSelection(1)
        settle()
        save(edit)
        val edited = storedAlarm(saved.alarmEntity.id!!)
        assertEquals(saved.alarmEntity.id, edited.alarmEntity.id)
        assertEquals("Run fast", edited.alarmEntity.name)
        assertEquals(TYPE_SHUTDOWN.SOLVING_MATH, edited.alarmEntity.typeShutdown)
        assertEquals(LEVEL_SHUTDOWN.HARD, edited.alarmShutDown.levelShutdown)
        assertEquals(2, edited.alarmShutDown.timeRepeat)

        // An edited alarm keeps exactly its days: today is not added.
        val days = REPEAT_DAY.values().filterIndexed { i, _ -> i != LocalDate.now().dayOfWeek.ordinal }.take(2)
        val kept = storeAlarm("Days", "05:00 am", repeat = days)
        // Opens the edit screen and saves it unchanged.
        save(addAlarmScreen(Intent(app(), AddAlarmActivity::class.java).putExtra("alarm_id", kept.alarmEntity.id!!)))
        assertEquals(days, storedAlarm(kept.alarmEntity.id!!).alarmEntity.repeat)
    }

    @Test
    fun ringtonePickerPreviewsAndShowsTheChoiceOnTheAlarm() {
        // alarm_id -1 opens the screen for a new alarm, and the screen starts PlayRingtoneService
        // at once; the service is built from that intent before the picker opens.
        val screen = addAlarmScreen(Intent(app(), AddAlarmActivity::class.java).putExtra("alarm_id", -1))
        val preview = Robolectric.buildService(PlayRingtoneService::class.java, nextStartedService(PlayRingtoneService::class.java))
            .create().get()
        screen.findViewById<View>(R.id.layout_ringtone).performClick()
        // The ringtone row starts RingToneActivity, which is built from that intent.
        val picker = Robolectric.buildActivity(RingToneActivity::class.java, shadowOf(screen).nextStartedActivity)
            .setup().get()
        settle()
        val tabs = picker.findViewById<TabLayout>(R.id.tablayout_ringtone)
        assertEquals(listOf("Alarm Library", "My Library"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // Page 0 is the Alarm Library tab, which lists 14 bundled tones.
        picker.findViewById<ViewPager2>(R.id.viewpager2_ringtone).currentItem = 0
        settle()
        val library = picker.findViewById<RecyclerView>(R.id.rcv_library_system)
        assertEquals(14, library.adapter!!.itemCount)
        val row = library.findViewHolderForAdapterPosition(2)!!.itemView
        val chosen = row.findViewById<TextView>(R.id.tv_ringtone_name).text.toString()
        // Tapping a row previews it through the service built above.
        row.performClick()
        settle()
        assertTrue(preview.mp!!.isPlaying)
        // Choose hands the pick back to the add-alarm screen, which shows its name.
        picker.findViewById<Button>(R.id.btn_choose_ringtone).performClick()
        assertEquals(chosen, screen.text(R.id.tv_ringtone_name))
    }

    @Test
    fun firedAlarmRingsWithSnoozeAndDismissWhenTheScreenIsOn() {
        // clock(0) sets the alarm for the current minute, so it is due at once.
        val alarm = storeAlarm("Wake", clock(0))
        app().schedulerAlarm(alarm, false)
        val notifications = shadowOf(app().getSystemService(NotificationManager::class.java))

        fun fire(): AlarmRingtoneService {
            // Sending the armed PendingIntent does what the alarm clock does when the alarm goes
            // off.
            scheduledFor(alarm.alarmEntity.id!!)!!.operation!!.send()
            // The service is created as soon as it is started, before the saved alarm comes back to the main
            // looper with the play event, as on a device.
            val main = shadowOf(Looper.getMainLooper())
            while (shadowOf(app()).peekNextStartedService() == null && !main.isIdle) main.runOneTask()
            val ringing = Robolectric.buildService(AlarmRingtoneService::class.java,
                nextStartedService(AlarmRingtoneService::class.java)).create().get()
            // The ringing notification is posted under the alarm's id.
            waitFor("notification") { notifications.getNotification(alarm.alarmEntity.id!!) != null }
            return ringing
        }

        var ringing = fire()
        assertTrue(ringing.mp!!.isPlaying)
        // The ringing service runs in the foreground, and its notification must carry an icon.
        assertNotNull(shadowOf(ringing).lastForegroundNotification.smallIcon)
        val actions = notifications.getNotification(alarm.alarmEntity.id!!).actions
        assertEquals(listOf("Snooze", "Dismiss"), actions.map { it.title.toString() })
        // The first action's PendingIntent starts SnoozeService.
        assertEquals(SnoozeService::class.java.name, shadowOf(actions[0].actionIntent).savedIntent.component!!.className)

        // Left ringing, it snoozes by itself after the set seconds, re-armed within the snooze interval.
        ShadowLooper.idleMainLooper(50, TimeUnit.SECONDS)
        assertFalse(ringing.mp!!.isPlaying)
        // The auto-snooze started SnoozeService; it is built from that intent and must post a
        // foreground notification with an icon.
        val snooze = Robolectric.buildService(SnoozeService::class.java, nextStartedService(SnoozeService::class.java)).create()
        assertNotNull(shadowOf(snooze.get()).lastForegroundNotification.smallIcon)
        // startCommand with flags 0 and start id 1 runs the snooze the way the system would after
        // the start.
        snooze.startCommand(0, 1)
        waitFor("snooze re-armed") {
            (scheduledFor(alarm.alarmEntity.id!!)!!.triggerAtTime - System.currentTimeMillis()) in 0..TimeUnit.MINUTES.toMillis(5)
        }

        // Rung again, Dismiss: ringing stops, the notification goes, the next repeat (tomorrow) is set.
        ringing = fire()
        // The second action is Dismiss.
        notifications.getNotification(alarm.alarmEntity.id!!).actions[1].actionIntent.send()
        settle()
        assertFalse(ringing.mp!!.isPlaying)
        assertEquals(AlarmRingtoneService::class.java.name, shadowOf(app()).nextStoppedService.component!!.className)
        assertEquals(null, notifications.getNotification(alarm.alarmEntity.id!!))
        // The alarm repeats every day and this minute's ring is done, so the next ring falls
        // between 23 and 24 hours away.
        val tomorrow = scheduledFor(alarm.alarmEntity.id!!)!!.triggerAtTime - System.currentTimeMillis()
        assertTrue(tomorrow in TimeUnit.HOURS.toMillis(23)..TimeUnit.HOURS.toMillis(24))
    }

    @Test
    fun ringtoneServicesGoQuietWhenDestroyed() {
        // The app's own start-up work (the ad settings seeded on another thread) ends before the tones play.
        settle()
        val vibrator = shadowOf(app().getSystemService(Vibrator::class.java))
        val tone = RingtoneEntity("Wake", "android.resource://com.alarm.event.manager/" + R.raw.wake_up_1, true, 80, true)
        // Both services are created directly; the events below give each of them a tone to play.
        val alarm = Robolectric.buildService(AlarmRingtoneService::class.java).create()
        val preview = Robolectric.buildService(PlayRingtoneService::class.java).create()
        // The same entity goes to the alarm service and to the preview service, each on its own
        // event code.
        RxBus.publish(RxBus.ALARM_PLAY_RINGTONE, tone)
        RxBus.publish(RxBus.NOTE_RINGTONE_SELECT, tone)
        settle()
        val players = listOf(alarm.get().mp!!, preview.get().mp!!)
        assertEquals(listOf(true, true), players.map { it.isPlaying })
        alarm.destroy()
        preview.destroy()
        // Destroying each service stops its player, and the alarm's vibration must stop too.
        assertEquals(listOf(false, false), players.map { it.isPlaying })
        assertFalse(vibrator.isVibrating)
    }

    @Test
    fun firedAlarmOpensTheRingingScreenWhenTheScreenIsOff() {
        // With the screen off, the fired alarm takes the full-screen path instead of the ringing
        // notification.
        shadowOf(app().getSystemService(PowerManager::class.java)).setIsInteractive(false)
        val alarm = storeAlarm("Wake", clock(0))
        app().schedulerAlarm(alarm, false)
        scheduledFor(alarm.alarmEntity.id!!)!!.operation!!.send()
        val notifications = shadowOf(app().getSystemService(NotificationManager::class.java))
        // This notification is posted under the fixed Constants.ALARM_NOTIF_ID, not under the
        // alarm's id.
        waitFor("full-screen notification") { notifications.getNotification(Constants.ALARM_NOTIF_ID) != null }
        val open = shadowOf(notifications.getNotification(Constants.ALARM_NOTIF_ID).fullScreenIntent).savedIntent
        assertEquals(AlarmNotifyActivity::class.java.name, open.component!!.className)
        assertEquals(alarm.alarmEntity.id, open.getIntExtra("alarm_id", -1))
    }

    @Test
    fun ringingScreenSnoozesOrGoesStraightToThankYouForTheDefaultMethod() {
        val alarm = storeAlarm("Wake", clock(0))
        var screen = ringingScreen(alarm)
        assertEquals("Wake", screen.text(R.id.tv_alarm_name))
        // Snooze closes the screen and arms the alarm again within 5 minutes.
        screen.findViewById<View>(R.id.btn_snooze).performClick()
        assertTrue(screen.isFinishing)
        assertTrue(scheduledFor(alarm.alarmEntity.id!!)!!.triggerAtTime - System.currentTimeMillis() <= TimeUnit.MINUTES.toMillis(5))

        screen = ringingScreen(alarm)
        // Once the alarm has loaded, Back closes the screen.
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(screen.isFinishing)

        // Back before the alarm has loaded leaves the screen as it is.
        RxJavaPlugins.setIoSchedulerHandler { TestScheduler() }
        screen = ringingScreen(alarm)
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        screen.onBackPressed()
        RxJavaPlugins.reset()
        assertFalse(screen.isFinishing)

        screen = ringingScreen(alarm)
        // The default method has no challenge: Dismiss goes straight to the thank-you view, and
        // the next day's ring is armed.
        dismiss(screen)
        assertTrue(screen.navFragment() is ThankYouFragment)
        assertTrue(scheduledFor(alarm.alarmEntity.id!!)!!.triggerAtTime - System.currentTimeMillis() > TimeUnit.HOURS.toMillis(23))
    }

    @Test
    fun mathChallengeTakesTheKeypadAnswersAndShakesOnAWrongOne() {
        // Two math problems must be solved before the alarm ends.
        val alarm = storeAlarm("Wake", clock(0), type = TYPE_SHUTDOWN.SOLVING_MATH, count = 2)
        val screen = ringingScreen(alarm)
        dismiss(screen)
        assertEquals("1/2", screen.text(R.id.tv_number_problem))

        // A wrong answer: the "incorrect" animation shows (for a second) and the phone vibrates.
        (AlarmRulesTest.mathAnswer(screen) + 1).toString().forEach { key(screen, if (it == '0') 10 else it - '1') }
        key(screen, 11)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.anim_incorrect).visibility)
        settle()
        // The wrong answer vibrates for 400 ms and keeps the counter at problem 1.
        assertEquals(400L, shadowOf(app().getSystemService(Vibrator::class.java)).milliseconds)
        assertEquals("1/2", screen.text(R.id.tv_number_problem))

        answer(screen, AlarmRulesTest.mathAnswer(screen))
        assertEquals("2/2", screen.text(R.id.tv_number_problem))
        answer(screen, AlarmRulesTest.mathAnswer(screen))
        assertTrue(screen.navFragment() is ThankYouFragment)
        assertTrue(scheduledFor(alarm.alarmEntity.id!!)!!.triggerAtTime - System.currentTimeMillis() > TimeUnit.HOURS.toMillis(23))

        // A wrong answer, then the screen goes before its mark is hidden: nothing touches the gone view.
        val closing = Robolectric.buildActivity(AlarmNotifyActivity::class.java,
            Intent(app(), AlarmNotifyActivity::class.java).putExtra("alarm_id", alarm.alarmEntity.id)).setup()
        settle()
        dismiss(closing.get())
        // Zero then Result gives a wrong answer and starts the timed hide of its mark.
        key(closing.get(), 10)
        key(closing.get(), 11)
        // The screen is destroyed before the hide runs. Two seconds of looper time then run the
        // hide against the gone views, and nothing may throw.
        closing.pause().stop().destroy()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    }

    @Test
    fun shakeChallengePassesAfterEnoughShakes() {
        val sensors = shadowOf(app().getSystemService(SensorManager::class.java))
        // The SensorManager shadow gets an accelerometer for the shake screen to listen to.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        val alarm = storeAlarm("Wake", clock(0), type = TYPE_SHUTDOWN.SHAKE_PHONE, count = 3)
        val screen = ringingScreen(alarm)
        dismiss(screen)
        fun sample(x: Float) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(x, 0f, 0f)).build())
            settle()
        }
        // Readings at plain gravity are no shake, so the count stays at 3.
        repeat(5) { sample(SensorManager.GRAVITY_EARTH) }
        assertEquals("3 TIMES", screen.text(R.id.btn_shake_time))
        // Each spike to 30 followed by a return to gravity counts one shake, so two shakes bring 3
        // down to 1.
        repeat(2) { sample(30f); sample(SensorManager.GRAVITY_EARTH) }
        assertEquals("1 TIMES", screen.text(R.id.btn_shake_time))
        // The phone is still moving after the last shake: the next sample does not end the alarm twice.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(30f, 0f, 0f)).build())
        sample(SensorManager.GRAVITY_EARTH)
        assertTrue(screen.navFragment() is ThankYouFragment)
        // Passing the shake challenge arms the next repeat.
        assertNotNull(scheduledFor(alarm.alarmEntity.id!!))
    }

    @Test
    fun photoChallengeSavesTheCaptureUnderMomentsAndPasses() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val moments = File("/sdcard/BelteTec/moment")
        // Files already in the folder are noted, so only the new capture is counted.
        val before = moments.list()?.toSet() ?: emptySet()
        val alarm = storeAlarm("Wake", clock(0), type = TYPE_SHUTDOWN.TAKE_PICTURE)
        val screen = ringingScreen(alarm)
        dismiss(screen)
        screen.findViewById<View>(R.id.buttonCaptureImage).performClick()
        settle()
        val photos = moments.listFiles()!!.filter { it.name !in before }
        // New photos are deleted before the checks, so a failing check leaves none behind for the
        // next run.
        photos.forEach { it.delete() }
        assertEquals(1, photos.size)
        assertEquals("Photo saved", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.navFragment() is ThankYouFragment)
    }

    @Test
    fun alarmNotificationOpensTheAppOnTheAlarmTab() {
        // The notification's PendingIntent is unwrapped to the intent it would start.
        val open = shadowOf(app().getOpenAlarmTabIntent()).savedIntent
        val main = Robolectric.buildActivity(MainActivity::class.java, open).setup().get()
        settle()
        // Page 1 is the Alarm tab, and the bottom bar marks it too.
        assertEquals(1, main.findViewById<ViewPager2>(R.id.pager).currentItem)
        assertEquals(R.id.navigation_dashboard, main.findViewById<BottomNavigationView>(R.id.nav_bottom_view).selectedItemId)
        // No alarms yet: the placeholder shows.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<AlarmFragment>().single()
        assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.img_place_holder).visibility)
    }

    @Test
    fun bootSchedulesTheSwitchedOnAlarmsAgain() {
        val off = storeAlarm("Nap", "01:00 pm", active = false)
        val wake = storeAlarm("Wake", "07:30 am")
        val gym = storeAlarm("Gym", "06:15 pm")
        // After boot the switched-on alarms are armed again, but not at once, hence waitFor.
        app().sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor("alarms re-armed") { scheduledFor(wake.alarmEntity.id!!) != null && scheduledFor(gym.alarmEntity.id!!) != null }
        // The switched-off Nap stays unarmed.
        assertEquals(null, scheduledFor(off.alarmEntity.id!!))
    }
}
