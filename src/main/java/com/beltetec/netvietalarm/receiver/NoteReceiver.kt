/*
 * Handles note alarm broadcasts. Each one logs a show_note_reminder analytics event, and those
 * whose type is REMINDER_TYPE open ReminderActivity for the note id carried in the intent.
 */
package com.beltetec.netvietalarm.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltetec.netvietalarm.ui.reminder.ReminderActivity

class NoteReceiver : BroadcastReceiver() {
    private var context: Context? = null
    private var id = 0
    private var lastTime: Long = 0
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onReceive(context: Context?, intent: Intent?) {
        this.context = context
        firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
        firebaseAnalytics.logEvent("show_note_reminder", null)
        // Missing extras fall back to defaults: a missing type counts as a reminder and a missing
        // id becomes 1. A null intent makes the !! throw.
        val type = intent?.getIntExtra(TYPE, REMINDER_TYPE)
        id = intent?.getIntExtra(NOTE_ID, 1)!!
        Log.e("ALARM","ALARM :$id")
        lastTime = intent.getLongExtra(LAST_TIME, 1)
        if (type == REMINDER_TYPE) {
            ReminderActivity.startReminderActivity(id, context)
        }
    }

    companion object {
        /**
         * These keys must match the ones NoteBootReceiver writes into the alarm intent.
         */
        const val NOTE_ID = "id"
        const val TYPE = "type"
        const val LAST_TIME = "last_time"
        const val REMINDER_CODE = 6002
        const val REMINDER_TYPE = 6001
    }
}
