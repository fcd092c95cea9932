package com.beltetec.netvietalarm.ui.reminder.usercase

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import android.util.Log

import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.data.model.AllNoteElement
import com.beltetec.netvietalarm.receiver.NoteReceiver

import io.reactivex.Completable

import java.util.Calendar

object ReminderUserCase {
    /**
     * The work runs only when the returned Completable is subscribed, and on whatever scheduler
     * the caller picks.
     */
    fun setupContinueAlarm(noteElement: AllNoteElement?, context: Context): Completable {
        return Completable.fromAction {
            continueAlarm(noteElement, context)
        }
    }

    private fun continueAlarm(noteElement: AllNoteElement?, context: Context) {
        if (noteElement != null) {
            // Only monthly reminders are rescheduled here. Any other repeat value schedules
            // nothing.
            when (noteElement.noteEntity.repeat) {
                Constants.EVENT_REPEAT.MONTHLY -> {
                    // Custom events take their time from the reminder; every other type takes it
                    // from the note's start time.
                    val timer = when (noteElement.noteEntity.eventType) {
                        Constants.EVENT_TYPE.CUSTOM -> {
                            noteElement.noteReminder.time
                        }
                        else -> {
                            noteElement.noteTime.startTime
                        }
                    }
                    // If the entity id is null this throws, and the Completable reports it as an
                    // error.
                    alarmAction(noteElement.noteEntity.id!!, timer, context)
                }
            }
        }
    }

    private fun alarmAction(id: Int, startTime: Long, context: Context) {
        val cal = Calendar.getInstance()
        cal.timeInMillis = startTime
        val date =
            cal.get(Calendar.DAY_OF_MONTH).toLong()
        // The stored start is never moved on, so count months from it until the time is ahead;
        // from the second firing on, one month after the start is already past.
        var months = 1
        while (getMilFromNextMonth(startTime, date.toInt(), months) <= System.currentTimeMillis()) months++
        val nextH = getMilFromNextMonth(startTime, date.toInt(), months)
        val formatter = DateFormat.getMediumDateFormat(context)
        Log.e("NEXT_MONTH", formatter.format(nextH))
        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, NoteReceiver::class.java)
        intent.putExtra("id", id)
        intent.putExtra("type", NoteReceiver.REMINDER_TYPE)
        intent.putExtra("last_time", startTime)
        // The note id is the request code, as in NoteService, so this replaces only this note's
        // alarm.
        val pendingIntent =
            PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        alarmManager.set(AlarmManager.RTC_WAKEUP, nextH, pendingIntent)
    }

    private fun getMilFromNextMonth(milTime: Long, date: Int, i: Int): Long {
        val c = Calendar.getInstance()
        c.timeInMillis = milTime
        c.add(Calendar.MONTH, i)
        // Calendar.add clamps the day to the target month's length, so the original day is checked
        // against that month's maximum instead of being read back.
        if (date <= c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            c[Calendar.DAY_OF_MONTH] = date
            return c.timeInMillis
        } else {
            // The target month is too short for this day, try the following one
            return getMilFromNextMonth(milTime, date, i + 1)
        }
    }
}
