/*
 * Schedules and cancels note reminder alarms in AlarmManager in response to bus commands. A set
 * command carries a note id, and the note is loaded through NoteRepository. If its reminder is on
 * and still ahead, an alarm aimed at NoteReceiver is set with an interval taken from the note's
 * repeat type; a reminder that is off cancels the alarm instead. A cancel command carries the
 * whole note element and cancels directly. Pending loads are disposed in onDestroy.
 */
package com.beltetec.netvietalarm.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.data.model.AllNoteElement
import com.beltetec.netvietalarm.data.repository.NoteRepository
import com.beltetec.netvietalarm.data.room.dao.NoteDao
import com.beltetec.netvietalarm.receiver.NoteReceiver

import dagger.android.AndroidInjection

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NoteService : Service() {

    @Inject
    internal lateinit var noteDao: NoteDao
    private var noteRepository: NoteRepository? = null
    private val compositeDisposable = CompositeDisposable()

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        // Injection must run first, because the repository is built from noteDao just after
        // super.onCreate.
        AndroidInjection.inject(this)
        super.onCreate()
        noteRepository = NoteRepository(noteDao)
        handleEvent()
    }


    override fun onDestroy() {
        super.onDestroy()
        RxBus.unregister(this)
        compositeDisposable.clear()
    }

    private fun handleEvent() {
        // The event payload is the note id; the loaded element is delivered on an io thread and a
        // null result is ignored. Each load's disposable is kept so onDestroy can drop it.
        RxBus.subscribe(RxBus.ALARM_COMMAND_SET_NOTE, this, Consumer<Any> {
            val disposable = noteRepository!!.getNoteById((it as Int))
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe { it ->
                    it?.let { startNote(it) }
                }
            compositeDisposable.add(disposable)
        })

        RxBus.subscribe(RxBus.ALARM_COMMAND_CANCEL_NOTE, this, Consumer<Any> {
            it as AllNoteElement
            // Only the id matters for cancelling; the 0L start time just fills the extra.
            alarmAction(it.noteEntity.id!!, 0L, false, it.noteEntity.repeat)
        })
    }


    private fun startNote(allElement: AllNoteElement) {
        if (allElement.noteReminder.isReminder) {

            val futureTime = allElement.noteReminder.time
            // If current time > notification time then skip.
            if (futureTime > System.currentTimeMillis()) {
                // A reminder time already past schedules nothing and leaves any earlier alarm for
                // this note as it was.
                alarmAction(allElement.noteEntity.id!!, futureTime, true, allElement.noteEntity.repeat)
            }
        } else {
            // A reminder switched off cancels the alarm set earlier for this note.
            alarmAction(allElement.noteEntity.id!!, 0L, false, allElement.noteEntity.repeat)
        }
    }

    /**
     * @param id id of events.
     * @param startTime start time of events.
     * @param isSetAlarm set or cancel.
     */
    private fun alarmAction(id: Int, startTime: Long, isSetAlarm: Boolean, repeatType: Constants.EVENT_REPEAT) {

        val alarmManager = this.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(this, NoteReceiver::class.java)
        // The receiver reads these extras; with FLAG_UPDATE_CURRENT, setting the same note again
        // overwrites them, so last_time holds the newest start time.
        intent.putExtra("id", id)
        intent.putExtra("type", NoteReceiver.REMINDER_TYPE)
        intent.putExtra("last_time", startTime)
        // Extras do not make PendingIntents distinct, so the note id is the request code: each note
        // has its own alarm, and cancelling clears only that note's.
        val pendingIntent = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        if (isSetAlarm) {
            // A repeat type without a branch below sets no alarm.
            when (repeatType) {
                Constants.EVENT_REPEAT.NEVER, Constants.EVENT_REPEAT.MONTHLY -> {
                    // This is a single RTC_WAKEUP alarm at startTime, a wall-clock time in
                    // milliseconds that wakes the device.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, startTime, pendingIntent)
                }
                Constants.EVENT_REPEAT.DAILY -> {
                    // 1 day
                    val oneDayInMillis = TimeUnit.DAYS.toMillis(1)
                    // The system may shift inexact repeating alarms; the interval is 86,400,000
                    // ms.
                    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, startTime, oneDayInMillis, pendingIntent)
                }
                Constants.EVENT_REPEAT.WEEKLY -> {
                    // 1 week
                    val oneWeekInMillis = TimeUnit.DAYS.toMillis(7)
                    // 7 days is 604,800,000 ms.
                    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, startTime, oneWeekInMillis, pendingIntent)
                }
                Constants.EVENT_REPEAT.YEARLY -> {
                    // 1 year
                    val oneYearInMillis = TimeUnit.DAYS.toMillis(365)
                    // A fixed 365 days is 31,536,000,000 ms.
                    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, startTime, oneYearInMillis, pendingIntent)
                }
                else -> {
                }
            }
        } else {
            // Cancelling ignores repeatType and removes either a one-shot or a repeating alarm for
            // this id.
            alarmManager.cancel(pendingIntent)
        }
    }
}
