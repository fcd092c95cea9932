/*
 * Checks the timer screen's rules under Robolectric: how each time zone is labelled by its GMT
 * offset, how the two duration formatters carry units, and how the stopwatch and countdown view
 * models and the quick-timer adapter behave. Time is virtual here. setUp sends computation work to
 * the shared TestScheduler and runs IO work inline, so nothing ticks until pass() moves that clock
 * and drains the main looper, where posted LiveData values land. tearDown resets the global Rx
 * hooks so the fake clock does not reach other tests.
 */
package com.beltetec.netvietalarm

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import com.beltetec.netvietalarm.helper.convertToHourMinuteSecond
import com.beltetec.netvietalarm.helper.convertToMinuteSecondMillisecond
import com.beltetec.netvietalarm.ui.timer.clock.gmt.Gmt
import com.beltetec.netvietalarm.ui.timer.clock.gmt.GmtAdapter
import com.beltetec.netvietalarm.ui.timer.stopwatch.StopWatchState
import com.beltetec.netvietalarm.ui.timer.stopwatch.StopWatchViewModel
import com.beltetec.netvietalarm.ui.timer.timer.TimerAdapter
import com.beltetec.netvietalarm.ui.timer.timer.TimerState
import com.beltetec.netvietalarm.ui.timer.timer.TimerViewModel
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TimeRulesTest {
    private val clock = TestScheduler()

    @Before
    fun setUp() {
        // From here on, work scheduled on the computation scheduler waits until clock is advanced.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // Trampoline runs IO work at once on the calling thread, so no background thread has to be
        // awaited.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * The clock is advanced first so that due ticks emit, and then the main looper is idled so the
     * values they posted arrive; pass(0) only flushes work that is already due.
     */
    private fun pass(millis: Long) {
        clock.advanceTimeBy(millis, TimeUnit.MILLISECONDS)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun zoneOffsetTextIsTheRawOffsetInHoursAndMinutes() {
        val adapter = GmtAdapter {}
        val zones = listOf("Asia/Kolkata", "America/St_Johns", "Asia/Kathmandu", "America/New_York", "UTC", "Pacific/Kiritimati")
        adapter.updateList(zones.map { Gmt(it, it.replace("_", " ")) })
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val shown = zones.indices.map { position ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }
                .itemView.findViewById<TextView>(R.id.tv_gmt).text.toString()
        }
        // The labels use the raw offset, so daylight saving never shows: New York stays -5:00 and
        // St Johns -3:30. Zero gets no sign ("GMT0:00"), and half-hour, quarter-hour and +14
        // offsets keep their minutes.
        assertEquals(listOf("(GMT+5:30) Asia/Kolkata", "(GMT-3:30) America/St Johns", "(GMT+5:45) Asia/Kathmandu",
            "(GMT-5:00) America/New York", "(GMT0:00) UTC", "(GMT+14:00) Pacific/Kiritimati"), shown)
    }

    @Test
    fun stopwatchHundredthsAndCountdownSecondsCarryIntoTheNextUnit() {
        // The input is in hundredths: 100 carries to one second, 6000 to one minute, and 366101 =
        // 61×6000 + 100 + 1 reads 61:01,01, since minutes never roll into hours.
        assertEquals(listOf("00:00,00", "00:00,99", "00:01,00", "00:59,99", "01:00,00", "61:01,01"),
            listOf(0, 99, 100, 5999, 6000, 366101).map { it.convertToMinuteSecondMillisecond() })
        // The input is in seconds: 3725 = 3600 + 2×60 + 5 gives 01:02:05.
        assertEquals(listOf("00:00:59", "00:01:00", "01:02:05", "23:59:59"),
            listOf(59, 60, 3725, 86399).map { it.convertToHourMinuteSecond() })
    }

    @Test
    fun stopwatchTakesNoLapBeforeStartAndCountsAfreshAfterReset() {
        val stopwatch = StopWatchViewModel()
        // A lap before the first start changes nothing: the state stays Start and the count stays
        // 0.
        stopwatch.setTimeLapStopWatch()
        pass(0)
        assertEquals(StopWatchState.Start, stopwatch.liveDataStopWatchState.value)
        assertEquals(0, stopwatch.currentCountLiveData.value)

        stopwatch.setActionStopWatch()
        pass(500)
        stopwatch.setActionStopWatch()
        pass(0)
        stopwatch.setTimeLapStopWatch()
        pass(0)
        stopwatch.setActionStopWatch()
        pass(70)
        // Running(7) after 70 ms means one count per 10 ms and a restart from zero; had the 50
        // counts from the first 500 ms survived, it would read 57.
        assertEquals(StopWatchState.Running(7), stopwatch.liveDataStopWatchState.value)
    }

    @Test
    fun countdownEndsAtZeroAndANewDurationStopsTheRunningOne() {
        val timer = TimerViewModel()
        timer.initTimer(10)
        pass(0)
        timer.setActionTimer()
        pass(2_000)
        // Two seconds into a 10-second countdown, the state is 8 left of 10.
        assertEquals(TimerState.Running(8 to 10), timer.liveDataTimerState.value)

        timer.initTimer(3)
        pass(5_000)
        // Init(3 to 3) after 5 s shows that the new duration stopped the running countdown and did
        // not start on its own.
        assertEquals(TimerState.Init(3 to 3), timer.liveDataTimerState.value)
        timer.setActionTimer()
        pass(2_000)
        assertEquals(TimerState.Running(1 to 3), timer.liveDataTimerState.value)
        pass(1_000)
        // At zero the state becomes Stopped rather than Running(0 to 3).
        assertEquals(TimerState.Stopped, timer.liveDataTimerState.value)
        timer.setActionTimer()
        pass(1_000)
        // Starting again after the end does not restart the countdown.
        assertEquals(TimerState.Stopped, timer.liveDataTimerState.value)
    }

    @Test
    fun quickTimerIsAddedOnceAfterThePresetsAndNeverDuplicatesOne() {
        val quick = TimerAdapter({}, {})
        // 300 is refused because it is already listed, 0 is refused, and 45 is added only the
        // first time.
        assertEquals(listOf(false, false, true, false), listOf(300, 0, 45, 45).map { quick.addQuickTimer(it) })
        assertEquals(5, quick.itemCount)
        // Only position 0 has its own view type; the added timer shares the type of positions 1 to
        // 4.
        assertEquals(listOf(false, true, true, true, true), (0 until 5).map { quick.getItemViewType(it) == quick.getItemViewType(1) })
    }
}
