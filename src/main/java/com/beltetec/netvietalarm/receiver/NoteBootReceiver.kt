/*
 * Reschedules note reminders after the device finishes booting. onReceive loads every note through
 * NoteRepository. For each note, startNote keeps only active reminders set in the future, and
 * alarmAction then registers an AlarmManager alarm that broadcasts to NoteReceiver. The context
 * field is stored in onReceive before the query starts, because alarmAction reads it later from
 * inside the subscription callback.
 */
package com.beltetec.netvietalarm.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.beltetec.netvietalarm.app.Constants.EVENT_REPEAT
import com.beltetec.netvietalarm.data.model.AllNoteElement
import com.beltetec.netvietalarm.data.repository.NoteRepository
import com.beltetec.netvietalarm.data.room.dao.NoteDao
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class NoteBootReceiver : BroadcastReceiver() {
    @Inject
    internal lateinit var noteDao: NoteDao
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    private lateinit var noteRepository: NoteRepository
    private lateinit var context: Context
    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other broadcast action is ignored, and a null intent makes the !! throw.
        if (intent!!.action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            Log.e("RESTART", "RESTART")
            AndroidInjection.inject(this, context!!)
            this.context = context
            noteRepository = NoteRepository(noteDao)
            // The query is subscribed on the main thread and its results are observed on io, so
            // startNote and alarmAction run off the main thread.
            val disposable = noteRepository.getNote()
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe { it ->
                    it.forEach {
                        startNote(it)
                    }
                }
            compositeDisposable.add(disposable)

        }
    }

    private fun startNote(allElement: AllNoteElement) {
        if (allElement.noteReminder.isReminder) {
            val time = allElement.noteReminder.time
            // Reminders whose time has already passed are skipped, repeating ones included, so
            // they get no alarm after boot.
            if (time > System.currentTimeMillis()) {
                val noteId = allElement.noteEntity.id
                // A note without an id makes the !! throw inside the subscription.
                this.alarmAction(noteId!!, time, allElement.noteEntity.repeat)
            }
        }
    }

    /**
     * The extras carry the note id, the reminder type and the original trigger time, which
     * NoteReceiver reads back under the same keys.
     */
    private fun alarmAction(id: Int, time: Long, repeat: EVENT_REPEAT) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, NoteReceiver::class.java)
        intent.putExtra(NoteReceiver.NOTE_ID, id)
        intent.putExtra(NoteReceiver.TYPE, NoteReceiver.REMINDER_TYPE)
        intent.putExtra(NoteReceiver.LAST_TIME, time)
        // The note id is the request code, as in NoteService, so each note keeps its own alarm.
        val alarmIntent = PendingIntent.getBroadcast(
            context, id, intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        // RTC_WAKEUP treats time as wall-clock milliseconds and wakes the device. DAILY, WEEKLY
        // and YEARLY repeat inexactly every 1, 7 and 365 days, so delivery can drift; for example,
        // 7 days is 604,800,000 ms. MONTHLY and NEVER set a single one-shot alarm.
        when (repeat) {
            EVENT_REPEAT.DAILY -> {
                alarmManager.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    time, TimeUnit.DAYS.toMillis(1), alarmIntent
                )
            }
            EVENT_REPEAT.WEEKLY -> {
                alarmManager.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    time, TimeUnit.DAYS.toMillis(7), alarmIntent
                )
            }
            EVENT_REPEAT.MONTHLY -> {
                alarmManager.set(AlarmManager.RTC_WAKEUP, time, alarmIntent)
            }
            EVENT_REPEAT.YEARLY -> {
                alarmManager.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    time, TimeUnit.DAYS.toMillis(365), alarmIntent
                )
            }
            EVENT_REPEAT.NEVER -> {
                alarmManager.set(AlarmManager.RTC_WAKEUP, time, alarmIntent)
            }
        }
    }
}
