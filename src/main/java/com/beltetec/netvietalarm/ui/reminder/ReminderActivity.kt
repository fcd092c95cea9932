/*
 * Shows the alarm screen for one note. On creation it starts the ringtone service, reads the note
 * id from the launching intent and asks a view model to load that note. When the note arrives, the
 * screen fills in its name, time and date and lets the view model continue the alarm. It also
 * publishes the note's ringtone, volume and vibrate settings on the event bus. A missing note, any
 * emission from the view model's liveData, or the dismiss button each publish a stop-ringtone
 * event and close the screen.
 */
package com.beltetec.netvietalarm.ui.reminder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.app.utils.AppUtils
import com.beltetec.netvietalarm.data.model.AllNoteElement
import com.beltetec.netvietalarm.data.model.RingtoneEntity
import com.beltetec.netvietalarm.factory.ViewModelFactory
import com.beltetec.netvietalarm.service.PlayRingtoneService
import com.beltetec.netvietalarm.ui.base.BaseActivity
import com.beltetec.netvietalarm.ui.reminder.viewmodel.ReminderViewModel
import com.beltetec.netvietalarm.ui.wigget.CustomTextView
import dagger.android.AndroidInjection
import java.text.DateFormat
import java.util.Calendar
import javax.inject.Inject

class ReminderActivity : BaseActivity() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    private lateinit var reminderViewModel: ReminderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)

        startService()

        findViewById<RelativeLayout>(R.id.btn_dismiss).setOnClickListener {
            finishActivity()
        }
        // A missing extra defaults to 0, which is passed to getNote unchanged.
        id = intent.getIntExtra("note_id", 0)
        // Must come after the id is read, since getTime loads the note with it.
        getTime()
    }

    private var id: Int = 0
    private fun getTime() {
        reminderViewModel =
            ViewModelProvider(this, viewModelFactory).get(ReminderViewModel::class.java)
        reminderViewModel.getNote(id)
        reminderViewModel.finishTime()
        // A null note closes the screen instead of showing anything.
        reminderViewModel.noteLiveData.observe(this, Observer { allNote ->
            if (allNote != null) {
                showView(allNote)
                reminderViewModel.continueAlarm(allNote, this)
                // noteReminder must be non-null here, or these assertions throw before anything is
                // published.
                RxBus.publish(
                    RxBus.NOTE_RINGTONE_SELECT, RingtoneEntity(
                        "ringtone",
                        allNote.noteReminder!!.ringtone,
                        true,
                        allNote.noteReminder!!.volume,
                        allNote.noteReminder!!.vibrate
                    )
                )
            } else {
                finishActivity()
            }
        })

        // Any emission closes the screen, whatever its value.
        reminderViewModel.liveData.observe(this, Observer {
            finishActivity()
        })
    }

    /**
     * Every close started in this class goes through here, so the stop event is published before
     * the activity finishes.
     */
    private fun finishActivity() {
        RxBus.publish(RxBus.SERVICE_RINGTONE_STOP, "")
        finish()
    }

    /**
     * In the range branch, a note whose start and end fall on the same day still shows that date
     * twice, joined by " - ".
     */
    private fun showView(allNoteElement: AllNoteElement) {
        findViewById<CustomTextView>(R.id.tv_alarm_view_name).text =
            allNoteElement.noteEntity?.name
        val eventType = allNoteElement.noteEntity?.eventType
        // A null eventType, like any other unmatched type, falls through to the range branch.
        when (eventType) {
            // CUSTOM shows its reminder time, which must be non-null. A birthday shows a single
            // moment taken from startTime, so endTime is ignored.
            Constants.EVENT_TYPE.CUSTOM, Constants.EVENT_TYPE.BIRD_DAY -> {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = if (eventType == Constants.EVENT_TYPE.CUSTOM)
                    allNoteElement.noteReminder?.time!! else allNoteElement.noteTime!!.startTime
                findViewById<CustomTextView>(R.id.tv_alarm_view_time).text =
                    AppUtils.convertTime(calendar.time)
                findViewById<CustomTextView>(R.id.tv_alarm_view_day).text =
                    DateFormat.getDateInstance().format(calendar.time)
            }
            else -> {
                val startCalendar: Calendar = Calendar.getInstance()
                val endCalendar: Calendar = Calendar.getInstance()
                // Range notes must carry noteTime, or this assertion throws.
                startCalendar.timeInMillis = allNoteElement.noteTime!!.startTime
                endCalendar.timeInMillis = allNoteElement.noteTime!!.endTime
                val time = AppUtils.convertTime(
                    startCalendar.time
                ) + " - " + AppUtils.convertTime(endCalendar.time)
                findViewById<CustomTextView>(R.id.tv_alarm_view_time).text = time
                val day = DateFormat.getDateInstance().format(startCalendar.time) + " - " +
                        DateFormat.getDateInstance().format(endCalendar.time)
                findViewById<CustomTextView>(R.id.tv_alarm_view_day).text = day
            }
        }
    }

    private fun startService() {
        val intent = Intent(this, PlayRingtoneService::class.java)
        // Because the argument is an Intent, this calls the Activity's own startService overload,
        // not this method.
        startService(intent)
    }

    override fun loadAdmobConfig() {

    }

    override fun loadFbConfig() {

    }

    override fun provideLayoutResource(): Int {
        return R.layout.alarm_view
    }

    companion object {
        /**
         * NEW_TASK lets this start from a non-activity context, such as a service or receiver.
         */
        fun startReminderActivity(noteId: Int, context: Context) {
            val intent = Intent(context, ReminderActivity::class.java)
            intent.putExtra("note_id", noteId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
