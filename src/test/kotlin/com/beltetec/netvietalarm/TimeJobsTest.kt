/*
 * Tests the Clock tab's time screens: the clock and the world clock picker behind it, the world
 * clock list with its limit and swipe removal, the stopwatch with laps, and the countdown timer
 * with quick presets. An RxJava TestScheduler stands in as the computation scheduler, so ticks
 * happen only when the test advances it, and the main looper is idled afterwards so results reach
 * the views. setUp stores an empty world clock list and tearDown removes the scheduler hooks, so
 * neither the list nor the clock carries over to the next test.
 */
package com.beltetec.netvietalarm

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextClock
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.beltetec.netvietalarm.ui.main.MainActivity
import com.beltetec.netvietalarm.ui.timer.PreferencesManager
import com.beltetec.netvietalarm.ui.timer.TimeFragment
import com.beltetec.netvietalarm.ui.timer.clock.ClockFragment
import com.beltetec.netvietalarm.ui.timer.clock.gmt.Gmt
import com.beltetec.netvietalarm.ui.timer.clock.worldwide.WorldWideTimeActivity
import com.beltetec.netvietalarm.ui.timer.clock.worldwide.WorldWideTimeAdapter
import com.beltetec.netvietalarm.ui.timer.stopwatch.StopwatchFragment
import com.beltetec.netvietalarm.ui.timer.timer.TimerFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystem
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TimeJobsTest {
    /**
     * advanceTimeBy runs every tick that falls due up to the new time, all at once.
     */
    private val clock = TestScheduler()

    @Before
    fun setUp() {
        // An empty list is stored before each test, so the world clock starts with no zones.
        PreferencesManager.getInstance(RuntimeEnvironment.getApplication()).listIdGMT = "[]"
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun clockShowsTheZoneAndTakesTheOnePickedOnTheWorldClock() {
        val main = openTimeTab()
        val view = main.page<ClockFragment>()
        assertClockShows(view, "Asia/Ho_Chi_Minh")

        view.findViewById<View>(R.id.cv_clock).performClick()
        // The clock opens the world clock for a result. The request's intent is used to build a
        // fresh screen, and the result is later handed back to main.
        val request = shadowOf(main).nextStartedActivityForResult
        val worldClock = Robolectric.buildActivity(WorldWideTimeActivity::class.java, request.intent).setup().get()
        worldClock.addTimeZoneItem(Gmt("America/Sao_Paulo", "America/Sao Paulo"))
        // A zone in the hour after midnight shows 00:mm.
        val midnight = TimeZone.getAvailableIDs().first { now(it, "HH") == "00" }
        worldClock.addTimeZoneItem(Gmt(midnight, midnight))
        assertEquals(now(midnight, "HH:mm"), worldClock.row(1).findViewById<TextView>(R.id.tv_time_location).text)
        // Picking row 0 finishes the screen with a result, and receiveResult delivers it to main
        // as the system would.
        worldClock.row(0).performClick()
        assertTrue(worldClock.isFinishing)
        shadowOf(main).receiveResult(request.intent, shadowOf(worldClock).resultCode, shadowOf(worldClock).resultIntent)
        idle()
        assertClockShows(view, "America/Sao_Paulo")
    }

    @Test
    fun worldClockAddsPickedZonesRefusesRepeatsAndAnEleventhRemovesOnSwipeAndKeepsTheList() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val screen = Robolectric.buildActivity(WorldWideTimeActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.btn_add_gmt).performClick()
        // The add button's dialog is cancelled. The zone is then found through the search field
        // instead.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel).performClick()
        idle()
        val search = screen.findViewById<SearchView>(R.id.searchInput)
        search.setQuery("Sao Paulo", false)
        val zones = screen.findViewById<RecyclerView>(R.id.rv_gmt)
        // The search is set without being submitted, and its results arrive after a delay, hence
        // the polling.
        waitFor { zones.adapter!!.itemCount == 1 }
        // The label joins the GMT offset and the display name.
        assertEquals("(GMT-3:00) America/Sao Paulo", (zones.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text)
        zones.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val row = screen.row(0)
        assertEquals("America/Sao Paulo", row.findViewById<TextView>(R.id.tv_location).text)
        assertEquals(now("America/Sao_Paulo", "dd/MM/yyyy"), row.findViewById<TextView>(R.id.tv_date_location).text)

        // The time is blanked so that the check below can only pass if a tick rewrites it.
        row.findViewById<TextView>(R.id.tv_time_location).text = ""
        clock.advanceTimeBy(60, TimeUnit.SECONDS)
        idle()
        assertEquals(now("America/Sao_Paulo", "HH:mm"), screen.row(0).findViewById<TextView>(R.id.tv_time_location).text)

        // Adding a zone that is already listed is refused with a toast.
        screen.addTimeZoneItem(Gmt("America/Sao_Paulo", "America/Sao Paulo"))
        assertEquals("Time Zone Have Been Added", ShadowToast.getTextOfLatestToast())
        val more = listOf("Asia/Tokyo", "Europe/Paris", "Africa/Cairo", "Asia/Dubai", "Asia/Kolkata", "Europe/Oslo",
            "America/Lima", "Pacific/Fiji", "Asia/Seoul", "Asia/Manila")
        // Sao Paulo plus ten more would make eleven. Asia/Manila, the eleventh, is refused with
        // "Limited", so the list holds ten.
        more.forEach { screen.addTimeZoneItem(Gmt(it, it)) }
        assertEquals("Limited", ShadowToast.getTextOfLatestToast())
        idle()
        assertEquals(10, screen.findViewById<RecyclerView>(R.id.rv_world_wide_clock).adapter!!.itemCount)

        swipe(screen.findViewById(R.id.rv_world_wide_clock), 0)
        val reopened = Robolectric.buildActivity(WorldWideTimeActivity::class.java).setup()
        val list = reopened.get().findViewById<RecyclerView>(R.id.rv_world_wide_clock).adapter as WorldWideTimeAdapter
        // The swipe removed Sao Paulo. A fresh screen reads the stored list and shows the nine
        // accepted zones in the order they were added.
        assertEquals(more.take(9), (0 until list.itemCount).map { list.getDataFromPosition(it).idTimeZone })

        // Closed, it refreshes the times no more.
        var refreshes = 0
        list.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() { override fun onChanged() { refreshes++ } })
        // After the screen is destroyed, a minute of ticks must cause no change in its adapter.
        reopened.pause().stop().destroy()
        clock.advanceTimeBy(60, TimeUnit.SECONDS)
        idle()
        assertEquals(0, refreshes)
    }

    @Test
    fun stopwatchStartsPausesResumesTakesAndDeletesLapsAndResets() {
        val main = openTimeTab()
        var view = main.page<StopwatchFragment>()
        // Installed before start is tapped, so the stopwatch ticks on the test clock.
        onClock()
        var shown = view.findViewById<TextView>(R.id.tv_stopwatch)
        var laps = view.findViewById<RecyclerView>(R.id.rv_time_lap)
        // Clicks the view, then moves the test clock forward by thenMillis and idles the looper.
        fun tap(id: Int, thenMillis: Long = 0) {
            view.findViewById<View>(id).performClick()
            clock.advanceTimeBy(thenMillis, TimeUnit.MILLISECONDS)
            idle()
        }
        fun lap(position: Int): List<CharSequence> {
            // The view made again below is not in the pager's page, so its list is laid out here.
            laps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            laps.layout(0, 0, 1080, 1920)
            return laps.findViewHolderForAdapterPosition(position)!!.itemView.let { row ->
                listOf(R.id.tv_number_lap, R.id.tv_time_lap, R.id.tv_duration).map { row.findViewById<TextView>(it).text }
            }
        }

        tap(R.id.btn_start_stopwatch, 12_340)
        // 12,340 ms shows as minutes, seconds and hundredths with a comma: 00:12,34.
        assertEquals("00:12,34", shown.text)
        // A lap is saved at 12.34 s. After 61 s more, at 73.34 s, a second lap is saved, so lap 2
        // reads 01:13,34 with a duration of +01:01,00.
        tap(R.id.btn_save_lap, 61_000)
        tap(R.id.btn_save_lap)
        // Its view is made again (as when the screen turns): the same two laps show.
        val stopwatch = main.pageFragment<StopwatchFragment>()
        stopwatch.parentFragmentManager.beginTransaction().detach(stopwatch).commitNow()
        stopwatch.parentFragmentManager.beginTransaction().attach(stopwatch).commitNow()
        view = stopwatch.requireView()
        shown = view.findViewById(R.id.tv_stopwatch)
        laps = view.findViewById(R.id.rv_time_lap)
        // The newest lap is at position 0.
        assertEquals(2, laps.adapter!!.itemCount)
        assertEquals(listOf("2", "01:13,34", "+01:01,00"), lap(0))
        assertEquals(listOf("1", "00:12,34", "+00:12,34"), lap(1))
        // Start now pauses, so 5 s pass with the display held at 01:13,34. Tapping again resumes,
        // and 0.66 s later it reads 01:14,00.
        tap(R.id.btn_start_stopwatch, 5_000)
        assertEquals("01:13,34", shown.text)
        tap(R.id.btn_start_stopwatch, 660)
        assertEquals("01:14,00", shown.text)

        laps.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btn_delete_time_lap).performClick()
        idle()
        assertEquals(1, laps.adapter!!.itemCount)
        // Deleting lap 1, the oldest, renumbers the remaining lap as 1 and measures its duration
        // from zero.
        assertEquals(listOf("1", "01:13,34", "+01:13,34"), lap(0))

        // Start pauses, and saving a lap while paused resets the stopwatch. One second later it
        // still shows zero, and the emptied lap list is hidden.
        tap(R.id.btn_start_stopwatch)
        tap(R.id.btn_save_lap, 1_000)
        assertEquals("00:00,00", shown.text)
        assertEquals(0, laps.adapter!!.itemCount)
        assertEquals(View.GONE, laps.visibility)
    }

    @Test
    fun timerCountsDownAQuickTimerAddsNewOnesAndDeletesThem() {
        val view = openTimeTab().page<TimerFragment>()
        onClock()
        val quick = view.findViewById<RecyclerView>(R.id.rv_quick_timer)
        // Position 0 is the add cell, so the presets start at position 1.
        fun cells() = (1 until quick.adapter!!.itemCount).map { cell(quick, it).findViewById<TextView>(R.id.btn_timer).text }
        fun shows(countDown: String, total: String) {
            assertEquals(countDown, view.findViewById<TextView>(R.id.tv_count_down).text)
            assertEquals("Total time: $total", view.findViewById<TextView>(R.id.tv_total_time).text)
        }
        fun tap(id: Int, thenSeconds: Long = 0) {
            view.findViewById<View>(id).performClick()
            idle()
            clock.advanceTimeBy(thenSeconds, TimeUnit.SECONDS)
            idle()
        }
        fun delete(position: Int) {
            cell(quick, position).findViewById<View>(R.id.btn_timer).performLongClick()
            val delete = cell(quick, position).findViewById<View>(R.id.btn_delete_quick_timer)
            assertEquals(View.VISIBLE, delete.visibility)
            delete.performClick()
            idle()
        }
        fun pick(minutes: Int, seconds: Int) {
            cell(quick, 0).findViewById<View>(R.id.btn_add_quick_timer).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<NumberPicker>(R.id.numberPickerMinutes).value = minutes
            dialog.findViewById<NumberPicker>(R.id.numberPickerSeconds).value = seconds
            dialog.findViewById<Button>(R.id.btn_choose_timer).performClick()
            idle()
        }

        assertEquals(listOf("00:05:00", "00:10:00", "00:15:00"), cells())
        cell(quick, 1).findViewById<View>(R.id.btn_timer).performClick()
        idle()
        shows("00:05:00", "00:05:00")
        // Paused before the first tick, it stays at its full time.
        tap(R.id.btn_action)
        // This tap pauses at once, so 5 s pass with nothing counted.
        tap(R.id.btn_action, 5)
        shows("00:05:00", "00:05:00")
        // Each further tap toggles: running 3 s gives 00:04:57, pausing 5 s holds it, and running
        // 7 s more gives 00:04:50.
        tap(R.id.btn_action, 3)
        shows("00:04:57", "00:05:00")
        tap(R.id.btn_action, 5)
        shows("00:04:57", "00:05:00")
        tap(R.id.btn_action, 7)
        shows("00:04:50", "00:05:00")
        tap(R.id.btn_reset_timer)
        // Reset clears the set time, so pressing start with nothing set stays at zero.
        tap(R.id.btn_action, 1)
        shows("00:00:00", "00:00:00")

        // Choosing 1:30 in the dialog sets the timer and appends a preset at the end.
        pick(1, 30)
        shows("00:01:30", "00:01:30")
        assertEquals(listOf("00:05:00", "00:10:00", "00:15:00", "00:01:30"), cells())
        // Starts the 1:30 timer and lets 10 s pass, leaving 00:01:20.
        tap(R.id.btn_action, 10)
        // Deleting the preset picked earlier leaves the timer set in the dialog running.
        delete(1)
        assertEquals(listOf("00:10:00", "00:15:00", "00:01:30"), cells())
        shows("00:01:20", "00:01:30")
        // The remaining 80 s run it to zero, and the total shows zero too.
        clock.advanceTimeBy(80, TimeUnit.SECONDS)
        idle()
        shows("00:00:00", "00:00:00")
        pick(10, 0)
        // 10:00 matches a preset already in the list, so no cell is added.
        assertEquals("Duplicate Timer", ShadowToast.getTextOfLatestToast())
        pick(0, 0)
        // A 0:00 pick adds no preset either.
        assertEquals(3, cells().size)

        // Deleting the timer that was set last resets it.
        tap(R.id.btn_action, 5)
        // The refused duplicate still set 10:00 as the timer, which has now run for 5 s.
        shows("00:09:55", "00:10:00")
        delete(1)
        assertEquals(listOf("00:15:00", "00:01:30"), cells())
        shows("00:00:00", "00:00:00")
    }

    /** The stopwatch and the countdown tick on [clock], subscribed at once. */
    private fun onClock() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // Work on the io scheduler runs at once on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    private fun openTimeTab(): MainActivity {
        val main = tapLauncherIcon().last() as MainActivity
        main.findViewById<BottomNavigationView>(R.id.nav_bottom_view).selectedItemId = R.id.navigation_time
        idle()
        return main
    }

    /**
     * The Time tab is a TimeFragment that holds its pages as child fragments. single() fails
     * unless exactly one fragment of each type is found.
     */
    private inline fun <reified T : Fragment> MainActivity.pageFragment(): T =
        supportFragmentManager.fragments.filterIsInstance<TimeFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<T>().single()

    private inline fun <reified T : Fragment> MainActivity.page(): View = pageFragment<T>().requireView()

    private fun assertClockShows(view: View, zone: String) {
        assertEquals(zone, view.findViewById<TextView>(R.id.tv_location).text)
        val time = view.findViewById<TextClock>(R.id.tv_time)
        assertEquals(zone, time.timeZone)
        // The TextClock's text is compared with Robolectric's clock, and the other labels with the
        // JVM's clock.
        assertEquals(now(zone, "hh:mm", ShadowSystem.currentTimeMillis()), time.text.toString())
        assertEquals(now(zone, "a"), view.findViewById<TextView>(R.id.tv_am_pm).text)
        assertEquals(now(zone, "dd/MM/yyyy"), view.findViewById<TextView>(R.id.tv_date).text)
        val analog = view.findViewById<View>(R.id.analogClock)
        // The analog view's zone is read by reflection from its declared field named timeZone.
        assertEquals(zone, (analog.javaClass.getDeclaredField("timeZone").apply { isAccessible = true }.get(analog) as TimeZone).id)
    }

    /** The time now in a zone; the framework's own views read Robolectric's clock. */
    private fun now(zone: String, pattern: String, millis: Long = System.currentTimeMillis()) =
        SimpleDateFormat(pattern).apply { timeZone = TimeZone.getTimeZone(zone) }.format(Date(millis))

    private fun Activity.row(position: Int): View {
        // Idling first lets pending layout passes place the rows before they are looked up.
        idle()
        return findViewById<RecyclerView>(R.id.rv_world_wide_clock).findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun cell(list: RecyclerView, position: Int): View {
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun swipe(list: RecyclerView, position: Int) {
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        // On the row's vertical middle, the finger goes down at x 10, moves to 60 and then to 90%
        // of the list's width, and lifts there, 20 ms apart, making a swipe to the right.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to list.width * 0.9f,
            MotionEvent.ACTION_UP to list.width * 0.9f).forEachIndexed { i, (action, x) ->
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20L, action, x, y, 0))
        }
        // Two seconds of looper time let the swipe's animation and the row's removal finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    }

    private fun idle() = ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

    /**
     * Each round idles the main looper and then sleeps for real, so both posted work and work on
     * other threads can progress. After 200 rounds, one last check fails the test if the condition
     * never held.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            idle()
            Thread.sleep(25)
        }
        assertTrue(done())
    }
}
