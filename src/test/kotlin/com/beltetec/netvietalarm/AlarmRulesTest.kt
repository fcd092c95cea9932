/*
 * Robolectric tests for the alarm rules: which trigger time the scheduler picks, how time strings
 * and repeat days convert, and when a fired alarm rings or is pushed to the next day. They also
 * cover snooze re-arming, the time-left text and the number ranges of the math screen. Each test
 * stores alarms and sends their intent or starts their service. Where the work finishes later, it
 * blocks in waitFor on a predicate over the stored alarm or schedule before it asserts.
 */
package com.beltetec.netvietalarm

import android.content.Intent
import android.os.Bundle
import com.beltetec.netvietalarm.app.Constants.LEVEL_SHUTDOWN
import com.beltetec.netvietalarm.app.Constants.REPEAT_DAY
import com.beltetec.netvietalarm.app.Constants.TYPE_SHUTDOWN
import com.beltetec.netvietalarm.data.model.AlarmEntity
import com.beltetec.netvietalarm.data.model.AllAlarmElement
import com.beltetec.netvietalarm.helper.convertStringToMinutes
import com.beltetec.netvietalarm.helper.formatDayOfWeek
import com.beltetec.netvietalarm.helper.formatFormatStringToIntList
import com.beltetec.netvietalarm.helper.formatStringToAfterTime
import com.beltetec.netvietalarm.helper.formatStringToPair
import com.beltetec.netvietalarm.helper.getAlarmIntent
import com.beltetec.netvietalarm.helper.getSharedConfig
import com.beltetec.netvietalarm.helper.getTimeNowFormat
import com.beltetec.netvietalarm.helper.schedulerAlarm
import com.beltetec.netvietalarm.service.AlarmRingtoneService
import com.beltetec.netvietalarm.service.SnoozeService
import com.beltetec.netvietalarm.ui.alarmnotify.AlarmNotifyActivity
import com.beltetec.netvietalarm.ui.alarmnotify.thankyou.ThankYouFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Robolectric supplies Intent, Bundle and shadows of the application, so these tests run on the
 * JVM.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmRulesTest {

    companion object {
        /** The answer of the problem the math screen shows: "a + b" or "(b x a) + t". */
        fun mathAnswer(screen: AlarmNotifyActivity): Long = operands(screen.text(R.id.tv_calculation)).let {
            if (it.size == 2) it[0] + it[1] else it[0] * it[1] + it[2]
        }

        /**
         * Only runs of digits are kept, in order, so operators and brackets drop out: "(12 x 3) +
         * 450" gives [12, 3, 450].
         */
        fun operands(problem: String) = Regex("\\d+").findAll(problem).map { it.value.toLong() }.toList()

        /**
         * Listed Sunday first so that index = Calendar.DAY_OF_WEEK - 1, since Calendar numbers
         * SUNDAY as 1 and SATURDAY as 7.
         */
        private val DAYS = listOf(
            REPEAT_DAY.SUN, REPEAT_DAY.MON, REPEAT_DAY.TUS, REPEAT_DAY.WED, REPEAT_DAY.THU, REPEAT_DAY.FRI, REPEAT_DAY.SAT
        )

        /**
         * Monday is DAY_OF_WEEK 2, which maps to index 1, which is MON.
         */
        fun dayOf(calendar: Calendar) = DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]
    }

    @Test
    fun schedulerPicksTodayIfTheTimeIsAheadElseTheNextRepeatDay() {
        // Seconds and milliseconds are zeroed because the alarm is stored as an "hh:mm a" string,
        // which keeps whole minutes only.
        fun at(minutes: Int, days: Int = 0) = Calendar.getInstance().apply {
            add(Calendar.MINUTE, minutes)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.DATE, days)
        }
        // A null expected means nothing may be scheduled. Otherwise the trigger must lie within 2
        // seconds of the expected minute.
        fun expect(expected: Calendar?, alarmAt: Calendar, repeat: List<REPEAT_DAY>) {
            val alarm = storeAlarm("A", SimpleDateFormat("hh:mm a", Locale.US).format(alarmAt.time), repeat = repeat)
            app().schedulerAlarm(alarm, false)
            val trigger = scheduledFor(alarm.alarmEntity.id!!)?.triggerAtTime
            if (expected == null) assertNull(trigger)
            else assertTrue("$repeat: ${trigger?.let { java.util.Date(it) }}", abs(trigger!! - expected.timeInMillis) < 2_000)
        }
        val ahead = at(30)
        // Thirty minutes ahead and repeating on today's weekday, so it fires today.
        expect(ahead, ahead, listOf(dayOf(ahead)))
        val passed = at(-30)
        // Thirty minutes gone and repeating only on that weekday, so the next trigger is the same
        // time a week later.
        expect(at(-30, 7), passed, listOf(dayOf(passed)))
        // With repeat days two and four days on, the earliest one wins.
        expect(at(30, 2), ahead, listOf(dayOf(at(30, 2)), dayOf(at(30, 4))))
        // With no repeat days, nothing gets scheduled.
        expect(null, ahead, emptyList())
    }

    @Test
    fun timeStringsConvert() {
        // The am/pm marker is read case-insensitively, and pm adds 12 hours: 07:30 pm is 1170.
        assertEquals(19 * 60 + 30, "07:30 pm".convertStringToMinutes())
        assertEquals(7 * 60 + 30, "07:30 AM".convertStringToMinutes())
        // 12 am is midnight, so the result is 0, while 12:15 PM stays at 735.
        assertEquals(0, "12:00 am".convertStringToMinutes())
        assertEquals(12 * 60 + 15, "12:15 PM".convertStringToMinutes())
        // A string that is not a time gives 0.
        assertEquals(0, "later".convertStringToMinutes())
        assertEquals(Pair(0, 15), "12:15 AM".formatStringToPair())
        assertEquals(Pair(23, 59), "11:59 pm".formatStringToPair())
        val now = Calendar.getInstance()
        // The tolerance of 1 covers a minute rolling over between the two reads.
        assertTrue(abs(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) - getTimeNowFormat()) <= 1)
        // Sunday-first numbering, 1 to 7, which matches Calendar.
        assertEquals(listOf(1, 2, 7), listOf(REPEAT_DAY.SUN, REPEAT_DAY.MON, REPEAT_DAY.SAT).formatFormatStringToIntList())
        // This mapping is Monday-first instead: MON is 1, SAT is 6 and SUN is 7.
        assertArrayEquals(intArrayOf(7, 1, 6), listOf(REPEAT_DAY.SUN, REPEAT_DAY.MON, REPEAT_DAY.SAT).formatDayOfWeek())
    }

    @Test
    fun receiverRingsWhileDueAndUnderTheSnoozeLimitElseReschedules() {
        val config = app().getSharedConfig()
        // This drains started services until nextStartedService returns null, so each call sees
        // only starts made since the last drain. Because any stops at the first match, entries
        // after a match stay queued.
        fun rang() = generateSequence { shadowOf(app()).nextStartedService }
            .any { it.component!!.className == AlarmRingtoneService::class.java.name }
        // The snooze count is preset and timeExactly is moved by snoozes * timeRepeat, as if that
        // many snoozes had already happened. The alarm is then saved and fired, and the test waits
        // until the stored entity matches saved.
        fun fire(alarm: AllAlarmElement, snoozes: Int, saved: (AlarmEntity) -> Boolean) {
            alarm.alarmEntity.snoozeTime = snoozes
            alarm.alarmEntity.timeExactly += snoozes * config.timeRepeat
            alarmRepository().updateAlarm(alarm).blockingGet()
            app().getAlarmIntent(alarm).send()
            waitFor("saved") { saved(storedAlarm(alarm.alarmEntity.id!!).alarmEntity) }
        }
        // Due, no snooze yet: rings, the next ring is timeRepeat minutes on, the count goes up.
        val due = storeAlarm("Due", clock(0))
        fire(due, 0) { it.snoozeTime == 1 }
        assertTrue(rang())
        // For 07:30 with a timeRepeat of 5, timeExactly becomes 450 + 5 = 455.
        assertEquals(due.alarmEntity.timeAlarm.convertStringToMinutes() + config.timeRepeat, storedAlarm(due.alarmEntity.id!!).alarmEntity.timeExactly)

        // One snooze below the limit: rings again.
        val again = storeAlarm("Again", clock(0))
        fire(again, config.snoozeTimeAlarm - 1) { it.snoozeTime == config.snoozeTimeAlarm }
        assertTrue(rang())

        // At the snooze limit: no ring, back to its own time and count 0, set for the next day.
        val spent = storeAlarm("Spent", clock(0))
        // Reaching snoozeTimeAlarm resets the count to 0 instead of incrementing it.
        fire(spent, config.snoozeTimeAlarm) { it.snoozeTime == 0 }
        assertFalse(rang())
        assertEquals(spent.alarmEntity.timeAlarm.convertStringToMinutes(), storedAlarm(spent.alarmEntity.id!!).alarmEntity.timeExactly)
        // After the reset, the alarm is pushed to its time on a later day, so the trigger is more
        // than 23 hours away.
        assertTrue(scheduledFor(spent.alarmEntity.id!!)!!.triggerAtTime - System.currentTimeMillis() > 23 * 3600_000L)

        // Past its time: no ring either.
        val late = storeAlarm("Late", clock(-10))
        // Ten minutes past its time, the alarm does not ring even below the limit, and its count
        // is reset.
        fire(late, 1) { it.snoozeTime == 0 }
        assertFalse(rang())
    }

    @Test
    fun aSnoozeRingsAgainWhenTheSnoozeIntervalAfterTheLastRingIsUp() {
        app().getSharedConfig().timeRepeat = 10
        // Rang two minutes ago, so the receiver has set its next ring ten minutes after that.
        val alarm = storeAlarm("Nap", clock(-2))
        // The next ring is at -2 + 10 = 8 minutes from now, and snoozeTime 1 marks it as already
        // snoozed once.
        alarm.alarmEntity.timeExactly += 10
        alarm.alarmEntity.snoozeTime = 1
        val snooze = Intent(app(), SnoozeService::class.java)
            .putExtra("alarm_entity", Bundle().apply { putParcelable("alarm_entity", alarm) })
        Robolectric.buildService(SnoozeService::class.java, snooze).create().startCommand(0, 1)
        waitFor("snooze re-armed") { scheduledFor(alarm.alarmEntity.id!!) != null }
        val wait = scheduledFor(alarm.alarmEntity.id!!)!!.triggerAtTime - System.currentTimeMillis()
        // The trigger is aligned to the minute, so seconds already gone in the current minute
        // leave a wait between 7 and 8 minutes.
        assertTrue("$wait", wait in TimeUnit.MINUTES.toMillis(7)..TimeUnit.MINUTES.toMillis(8))
    }

    @Test
    fun theTimeLeftCountsToTheNextRepeatDay() {
        val today = Calendar.getInstance()
        // At midnight, repeating on today's weekday only: a week on, not tomorrow.
        val left = 7 * 24 * 60 - (today[Calendar.HOUR_OF_DAY] * 60 + today[Calendar.MINUTE])
        assertEquals("Alarm start after ${left / 60} hours ${left % 60} minutes", "12:00 AM".formatStringToAfterTime(listOf(dayOf(today))))
        // Repeating only on yesterday's weekday: six days on.
        val yesterday = (today.clone() as Calendar).apply { add(Calendar.DATE, -1) }
        // Yesterday's weekday next comes round six days on, plus most of a day, so the text starts
        // with 6 days.
        assertTrue("11:59 PM".formatStringToAfterTime(listOf(dayOf(yesterday))).startsWith("Alarm start after 6 days"))
    }

    @Test
    fun mathProblemsHaveTheLevelsNumbersAndTheirAnswersPass() {
        // Because until excludes its upper bound, VERY_EASY operands run 1 to 8. HARD and
        // VERY_HARD have a third, three-digit addend.
        val ranges = mapOf(
            LEVEL_SHUTDOWN.VERY_EASY to listOf(1L until 9, 1L until 9),
            LEVEL_SHUTDOWN.EASY to listOf(10L until 19, 10L until 19),
            LEVEL_SHUTDOWN.MEDIUM to listOf(20L until 99, 20L until 99),
            LEVEL_SHUTDOWN.HARD to listOf(10L until 99, 1L until 9, 100L until 999),
            LEVEL_SHUTDOWN.VERY_HARD to listOf(10L until 99, 10L until 99, 100L until 999)
        )
        ranges.forEach { (level, bounds) ->
            val screen = ringingScreen(storeAlarm("M", clock(0), type = TYPE_SHUTDOWN.SOLVING_MATH, level = level))
            // The ringing alarm is dismissed first, which brings up the math problem read below.
            dismiss(screen)
            val numbers = operands(screen.text(R.id.tv_calculation))
            // The operand count must match the level: two for a sum and three for the product-plus
            // form.
            assertEquals(level.name, bounds.size, numbers.size)
            numbers.zip(bounds).forEach { (n, range) -> assertTrue("$level $n", n in range) }
            answer(screen, mathAnswer(screen))
            // A correct answer must lead to ThankYouFragment.
            assertTrue(level.name, screen.navFragment() is ThankYouFragment)
        }
    }
}
