/*
 * Helpers for alarm screens that turn time strings, second counts and repeat-day lists into
 * minutes, calendars, weekday numbers and display text. The "hh:mm a" US-locale parsers each fall
 * back to a default value instead of throwing. Repeat days map to two weekday numberings: Joda's,
 * where Monday is 1, and Calendar's, where Sunday is 1. Callers must pick the one that matches the
 * API they compare against. formatStringToAfterTime combines parsing, the Joda numbering and the
 * current time into a countdown sentence, and the remaining helpers format the current instant per
 * zone or adjust views.
 */
package com.beltetec.netvietalarm.helper

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.beltetec.netvietalarm.app.Constants.REPEAT_DAY
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.format.DateTimeFormat

const val DURATION_ANIMATION: Long = 300

/**
 * Adding this disposable to the composite means disposing or clearing the composite also disposes
 * it.
 */
fun Disposable.addTo(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}

/**
 * The receiver is seconds, and leftover seconds are dropped: 3725 gives 1 hour and 125 % 3600 / 60
 * = 2 minutes, so "01:02". Hours are not wrapped at 24.
 */
fun Int.convertToHourMinute(): String {
    val hours = this / 3600
    val minutes = (this % 3600) / 60
    return String.format("%02d:%02d", hours, minutes)
}

/**
 * For 3725 seconds this gives "01:02:05".
 */
fun Int.convertToHourMinuteSecond(): String {
    val hours = this / 3600
    val minutes = (this % 3600) / 60
    val seconds = this % 60
    return String.format("%02d:%02d:%02d", hours, minutes, seconds)
}

@SuppressLint("DefaultLocale")
fun Int.convertToMinuteSecondMillisecond(): String {
    // The receiver counts hundredths of a second, 6000 per minute: 12345 gives 2 minutes, 345 /
    // 100 = 3 seconds and 45, so "02:03,45".
    val min = this / 6000
    val second = (this % 6000) / 100
    val miliSeconds = this % 100
    return String.format("%02d:%02d,%02d", min, second, miliSeconds)
}

/**
 * The result is minutes since midnight: "07:30 PM" gives 19 * 60 + 30 = 1170. An unparseable
 * string returns 0, the same as "12:00 AM".
 */
fun String.convertStringToMinutes(): Int {
    try {
        val sdf = SimpleDateFormat("hh:mm a", Locale.US)
        val date: Date = sdf.parse(this)
        val cal: Calendar = Calendar.getInstance()
        cal.time = date
        val hours = cal.get(Calendar.HOUR_OF_DAY) * 60
        return hours + cal.get(Calendar.MINUTE)
    } catch (e: Exception) {
        return 0
    }
}

/**
 * Only the time fields are meaningful here; the date part is whatever the parser assigns to a
 * string without a date, not today. On failure the current time is returned.
 */
fun String.formatStringToTime(): Calendar {
    try {
        val sdf = SimpleDateFormat("hh:mm a", Locale.US)
        val date: Date = sdf.parse(this)
        val cal: Calendar = Calendar.getInstance()
        cal.time = date
        return cal
    } catch (e: Exception) {
        return Calendar.getInstance()
    }
}

/**
 * This uses the same minutes-since-midnight scale as convertStringToMinutes, so the two values
 * compare directly.
 */
fun getTimeNowFormat(): Int {
    val now = Calendar.getInstance()
    return now[Calendar.HOUR_OF_DAY] * 60 + now[Calendar.MINUTE]
}

/**
 * The pair holds a 24-hour hour and a minute; failure gives (0, 0), which cannot be told apart
 * from "12:00 AM".
 */
fun String.formatStringToPair(): Pair<Int, Int> {
    try {
        val sdf = SimpleDateFormat("hh:mm a", Locale.US)
        val date: Date = sdf.parse(this)
        val cal: Calendar = Calendar.getInstance()
        cal.time = date
        return Pair(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE))
    } catch (e: Exception) {
        return Pair(0, 0)
    }
}

/**
 * Moving the parsed time onto today's date and zeroing seconds makes the result comparable with
 * now for scheduling. On failure the current time is returned with its seconds intact.
 */
fun String.formatStringToTimeDay(): Calendar {
    try {
        val sdf = SimpleDateFormat("hh:mm a", Locale.US)
        val date: Date = sdf.parse(this)
        val cal: Calendar = Calendar.getInstance()
        cal.time = date
        cal[Calendar.YEAR] = Calendar.getInstance()[Calendar.YEAR]
        cal[Calendar.MONTH] = Calendar.getInstance()[Calendar.MONTH]
        cal[Calendar.DAY_OF_MONTH] = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        cal[Calendar.SECOND] = 0
        return cal
    } catch (e: Exception) {
        return Calendar.getInstance()
    }
}

// Day numbers as Joda-Time uses them (Monday = 1 ... Sunday = 7)
fun List<REPEAT_DAY>.formatDayOfWeek(): IntArray {
    // Order is kept and duplicates in the list give duplicate numbers.
    val array = arrayListOf<Int>()
    forEach {
        when (it) {
            REPEAT_DAY.MON -> {
                array.add(1)
            }
            REPEAT_DAY.TUS -> {
                array.add(2)
            }
            REPEAT_DAY.WED -> {
                array.add(3)
            }
            REPEAT_DAY.THU -> {
                array.add(4)
            }
            REPEAT_DAY.FRI -> {
                array.add(5)
            }
            REPEAT_DAY.SAT -> {
                array.add(6)
            }
            REPEAT_DAY.SUN -> {
                array.add(7)
            }
        }
    }
    return array.toIntArray()
}

fun String.formatStringToAfterTime(list: List<REPEAT_DAY>): String {
    // The parsed value has default date fields, which the next statement replaces with today's
    // year, month and day.
    val dtfOut = DateTimeFormat.forPattern("hh:mm aa").withLocale(Locale.US)
    try {
        val dtAlarm = dtfOut.parseDateTime(this)
        val dtNow = DateTime.now()
        val dtTimeAlarm =
            dtAlarm.withDayOfMonth(dtNow.dayOfMonth).withMonthOfYear(dtNow.monthOfYear)
                .withYear(dtNow.year)

        // This is the same Joda numbering as formatDayOfWeek, so it can be compared with
        // dtNow.dayOfWeek.
        val array = arrayListOf<Int>()
        list.forEach {
            when (it) {
                REPEAT_DAY.MON -> {
                    array.add(1)
                }
                REPEAT_DAY.TUS -> {
                    array.add(2)
                }
                REPEAT_DAY.WED -> {
                    array.add(3)
                }
                REPEAT_DAY.THU -> {
                    array.add(4)
                }
                REPEAT_DAY.FRI -> {
                    array.add(5)
                }
                REPEAT_DAY.SAT -> {
                    array.add(6)
                }
                REPEAT_DAY.SUN -> {
                    array.add(7)
                }
            }
        }
        // Today is one of the repeat days, so the alarm rings today or, if its time has passed,
        // the text counts to the same time on the next repeat day (today's next week if none).
        if (array.contains(dtNow.dayOfWeek)) {
            // The duration is negative when today's alarm time has already passed.
            val duration = Duration(dtNow, dtTimeAlarm)

            // Taking standardMinutes % 60 keeps minutes inside the hour: 90 minutes reads "1 hours
            // 30 minutes". Under an hour, only minutes are shown.
            return if (dtTimeAlarm.toDate().time > dtNow.toDate().time) {
                if (duration.standardHours > 0) {
                    "Alarm start after ${duration.standardHours} hours ${duration.standardMinutes % 60} minutes"
                } else {
                    "Alarm start after ${duration.standardMinutes} minutes"
                }
            } else {
                // Alarm time already passed today: count until the same time on the next repeat day
                var timeNow = dtNow.hourOfDay * 60 + dtNow.minuteOfHour
                // The offset formula maps today to 7 and other days to 1 to 6: with only Wednesday
                // (3) repeating on a Wednesday, (0 + 6) % 7 + 1 = 7 days ahead.
                var timeAlarm = dtTimeAlarm.hourOfDay * 60 + dtTimeAlarm.minuteOfHour
                // With now at 22:00 (1320), an alarm at 07:30 (450) and tomorrow a repeat day, this
                // gives 450 + 1440 - 1320 = 570, shown as "9 hours 30 minutes".
                timeAlarm += array.minOf { (it - dtNow.dayOfWeek + 6) % 7 + 1 } * (24 * 60) - timeNow

                "Alarm start after ${timeAlarm / 60} hours ${timeAlarm % 60} minutes"
            }

        } else {
            // The nearest repeat day counts, wrapping into next week; with no repeat day, execution
            // falls through to the empty string.
            array.sortedBy { (it - dtNow.dayOfWeek + 7) % 7 }.forEach {
                // Today is not in the list on this branch, so the offset is always 1 to 6: on
                // Friday (5) with Monday (1) repeating, (1 - 5 + 7) % 7 = 3.
                val day = (it - dtNow.dayOfWeek + 7) % 7
                // Seconds of now are kept while the alarm has none, so standard minutes truncate
                // down.
                val duration = Duration(dtNow, dtTimeAlarm.plusDays(day))

                // The function returns inside the first iteration, so only the nearest repeat day
                // is used. Example: "Alarm start after 3 days 2 hours 15 minutes". The
                // minutes-only branch covers gaps under an hour, such as now 23:59 and the alarm
                // at 00:00 tomorrow.
                return if (duration.standardHours > 0) {
                    return "Alarm start after ${duration.standardDays} days ${duration.standardHours % 24} hours ${duration.standardMinutes % 60} minutes"
                } else {
                    "Alarm start after ${duration.standardMinutes} minutes"
                }
            }
        }
    } catch (e: Exception) {

    }

    // The empty string comes from a parse failure, whose exception is swallowed, or from an empty
    // repeat list.
    return ""
}

/**
 * Enum names are joined with ", ": [MON, FRI] gives "MON, FRI", and an empty list gives "".
 */
fun List<REPEAT_DAY>.formatListToListDay(): String {
    var listDayOfWeek = ""
    for (i in indices) {
        listDayOfWeek += if (i == 0) {
            get(i).name
        } else {
            ", ${get(i).name}"
        }
    }
    return listDayOfWeek
}

// Day numbers as java.util.Calendar uses them (Sunday = 1 ... Saturday = 7)
fun List<REPEAT_DAY>.formatFormatStringToIntList(): List<Int> {
    // This uses Calendar numbering, which differs from formatDayOfWeek, so results of the two must
    // not be mixed.
    try {
        val listRepeatDay = ArrayList<Int>()
        forEach { repeatDay ->
            when (repeatDay) {
                REPEAT_DAY.MON -> {
                    listRepeatDay.add(2)
                }
                REPEAT_DAY.TUS -> {
                    listRepeatDay.add(3)
                }
                REPEAT_DAY.WED -> {
                    listRepeatDay.add(4)
                }
                REPEAT_DAY.THU -> {
                    listRepeatDay.add(5)
                }
                REPEAT_DAY.FRI -> {
                    listRepeatDay.add(6)
                }
                REPEAT_DAY.SAT -> {
                    listRepeatDay.add(7)
                }
                REPEAT_DAY.SUN -> {
                    listRepeatDay.add(1)
                }
            }
        }
        return listRepeatDay
    } catch (e: Exception) {
        return emptyList()
    }
}

/**
 * Each zone formatter renders the current instant in the given zone id. TimeZone.getTimeZone falls
 * back to GMT for an unknown id. "hh" is a 12-hour clock with no marker, so pair it with
 * formatterAmPm.
 */
fun formatterTime(id: String): String {
    val inFormat = SimpleDateFormat("hh:mm:ss")
    val zone = TimeZone.getTimeZone(id)
    val date = Date()
    inFormat.timeZone = zone
    return inFormat.format(date)
}

/**
 * Uses a 24-hour clock, so no AM/PM marker is needed.
 */
fun formatterTimeToHoursMinute(id: String): String {
    val inFormat = SimpleDateFormat("HH:mm")
    val zone = TimeZone.getTimeZone(id)
    val date = Date()
    inFormat.timeZone = zone
    return inFormat.format(date)
}

/**
 * The marker text follows the device's default locale.
 */
fun formatterAmPm(id: String): String {
    val inFormat = SimpleDateFormat("a")
    val zone = TimeZone.getTimeZone(id)
    val date = Date()
    inFormat.timeZone = zone
    return inFormat.format(date)
}

fun formatterDate(id: String): String {
    val inFormat = SimpleDateFormat("dd/MM/yyyy")
    val zone = TimeZone.getTimeZone(id)
    val date = Date()
    inFormat.timeZone = zone
    return inFormat.format(date)
}

/**
 * Returns the zone's short name for the current instant in the default locale.
 */
fun formatterGmt(id: String): String {
    val inFormat = SimpleDateFormat("z")
    val zone = TimeZone.getTimeZone(id)
    val date = Date()
    inFormat.timeZone = zone
    return inFormat.format(date)
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * INVISIBLE keeps the view's layout space, whereas gone() removes it from layout.
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * The receiver is epoch milliseconds, formatted in the device's default time zone.
 */
fun Long.convertLongToTime(): String {
    val date = Date(this)
    val format = SimpleDateFormat("dd/MM/yyyy")
    return format.format(date)
}

/**
 * The keyboard is hidden through the window token of the given view, with no flags.
 */
fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
