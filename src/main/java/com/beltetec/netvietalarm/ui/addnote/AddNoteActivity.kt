/*
 * Creates or edits one note. The launching intent's id and start time go to the view model, and
 * the LiveData it emits fills the custom form widgets. On accept, the widget values are copied
 * back into the held AllNoteElement, which is then saved through the view model. The chosen color
 * is kept in defaultActiveColor and fadeColor and tints every widget through changeColorItem.
 * Picks made on other screens come back through the RxBus subscriptions set up in onResume. A
 * saved note's id is published as an alarm command, and the screen then closes directly, after a
 * rating dialog or after an interstitial ad.
 */
package com.beltetec.netvietalarm.ui.addnote

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.app.Constants.EVENT_REPEAT
import com.beltetec.netvietalarm.app.Constants.EVENT_TYPE
import com.beltetec.netvietalarm.app.rx_java.RxBus
import com.beltetec.netvietalarm.data.model.AllNoteElement
import com.beltetec.netvietalarm.data.model.RepeatEntity
import com.beltetec.netvietalarm.data.model.RingtoneEntity
import com.beltetec.netvietalarm.factory.ViewModelFactory
import com.beltetec.netvietalarm.helper.AdmobManager
import com.beltetec.netvietalarm.helper.FbManager
import com.beltetec.netvietalarm.helper.getSharedConfig
import com.beltetec.netvietalarm.ui.addnote.viewmodel.AddNoteViewModel
import com.beltetec.netvietalarm.ui.base.BaseActivity
import com.beltetec.netvietalarm.ui.dialog.RatingExitDialog
import com.beltetec.netvietalarm.ui.wigget.CustomTextView
import com.beltetec.netvietalarm.ui.wigget.WidgetEventType
import dagger.android.AndroidInjection
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_add_note.*
import java.util.Calendar
import javax.inject.Inject

class AddNoteActivity : BaseActivity(), WidgetEventType.EventType {

    companion object {
        /**
         * Starts the screen instead of returning an instance. The extra keys must match the ones
         * onCreate reads.
         */
        fun getInstance(noteId: Int, startTime: Long, context: Context) {
            val intent = Intent(context, AddNoteActivity::class.java)
            intent.putExtra("note_id", noteId)
            intent.putExtra("start_time", startTime)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until getNoteData first emits. Until then the accept button saves nothing,
     * because its let block is skipped.
     */
    private var allNoteElement: AllNoteElement? = null

    /**
     * Both colors are set when the note loads and again on each NOTE_COLOR_SELECT, and
     * changeColorItem reads both.
     */
    private var defaultActiveColor = 0

    private var fadeColor = 0
    private var startTime = 0L

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory
    private lateinit var noteViewMode: AddNoteViewModel
    private var defRepeatType = EVENT_REPEAT.MONTHLY
    private var defNoteType = Constants.EVENT_TYPE.BIRD_DAY
    private var defaultLink = ""
    /**
     * -1 means create mode, which picks the button labels, createNote over updateNote, and whether
     * cancel deletes. A missing extra reads as 0, not -1, so only a caller that passes -1 gets
     * create mode.
     */
    private var settingId = -1

    override fun provideLayoutResource(): Int = R.layout.fragment_add_note

    override fun loadAdmobConfig() {
        admobManager.createAdmobCreateNote()
        // The !! requires the companion ad to be set by the call above.
        mInterstitialAdmob = AdmobManager.adCreateNote!!
    }

    override fun loadFbConfig() {
        fbManager.createAdmobCreateNote()
        mInterstitialFb = FbManager.adCreateNote!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settingId = intent.getIntExtra("note_id", 0);
        startTime = intent.getLongExtra("start_time", 0);
        // Injection must come before dataReceive, which uses viewModelFactory.
        AndroidInjection.inject(this)
        initToolbar()
        btn_action_accept.setOnClickListener {
            val noteName = note_name.getName()
            // An empty name marks the field and scrolls to it instead of saving.
            if (noteName.isEmpty()) {
                note_name.setError()
                scroll_view.smoothScrollTo(0, note_name.top)
            } else {
                allNoteElement?.let {
                    // Only EVENT and MEMORY check the time range. For example, a start after the
                    // end, such as 10:00 to 09:00, shows the toast and saves nothing. Every other
                    // type saves directly.
                    if (it.noteEntity.eventType != EVENT_TYPE.EVENT && it.noteEntity.eventType != EVENT_TYPE.MEMORY) {
                        noteAction(it, noteName)
                    } else {
                        val timeData = note_time.time
                        if (timeData.startTime > timeData.endTime)
                            Toast.makeText(this, "From time must be larger To time", Toast.LENGTH_LONG).show()
                        else
                            noteAction(it, noteName)
                    }
                }
                // This is logged for any non-empty name, even when the range check blocked the
                // save.
                firebaseAnalytics.logEvent("click_create_note", null)
            }
        }

        btn_action_cancel.setOnClickListener {
            // In edit mode cancel acts as remove. It deletes the entity and publishes the element
            // on the cancel-note channel, and both modes then close.
            if (settingId != -1 && allNoteElement != null) {
                allNoteElement?.let {
                    noteViewMode.removeNote(it.noteEntity)
                    RxBus.publish(RxBus.ALARM_COMMAND_CANCEL_NOTE, it)
                }
            }
            finish()
        }

        if (settingId == -1) {
            tv_action_accept.text = getText(R.string.create)
            tv_action_cancel.text = getText(R.string.cancel)
        } else {
            tv_action_accept.text = getText(R.string.update)
            tv_action_cancel.text = getText(R.string.remove)
        }
        // Runs once, so edits made before another screen opens stay when this one returns.
        dataReceive()
    }

    /**
     * Overwrites every edited field of the shared element from the widgets, including the event
     * type that eventTypeChange already set. The saved id comes back through the getNoteId
     * observer in dataReceive.
     */
    private fun noteAction(it: AllNoteElement, noteName: String) {
        it.noteEntity.name = noteName
        it.noteEntity.eventType = note_event_type.getType()
        it.noteEntity.repeat = note_repeat.getRepeatType()
        it.noteEntity.color = note_color.getColor()
        it.noteEntity.note = note_note.getNote()
        it.noteReminder = note_reminder.getNoteReminder()
        it.noteTime = note_time.time
        if (settingId == -1) {
            noteViewMode.createNote(it)
        } else {
            noteViewMode.updateNote(it)
        }
    }

    /**
     * These subscriptions are registered on every resume, with this activity as the owner. They
     * carry results from the ringtone, repeat and color pickers.
     */
    override fun onResume() {
        super.onResume()
        RxBus.subscribe(RxBus.NOTE_RINGTONE_SELECT, this, Consumer {
            val ringtoneEntity = it as RingtoneEntity
            note_reminder.ringtoneName(ringtoneEntity)
        })
        RxBus.subscribe(RxBus.NOTE_REPEAT_SELECT, this, Consumer {
            val itemEntity = it as RepeatEntity
            note_repeat.changeName(itemEntity)
        })
        RxBus.subscribe(RxBus.NOTE_COLOR_SELECT, this, Consumer {
            val color = it as String
            // A picked color string is parsed to the active color, and its fade partner comes from
            // Constants.getFadeColor. All widgets are then re-tinted.
            defaultActiveColor = Color.parseColor(color)
            fadeColor = Color.parseColor(Constants.getFadeColor(color))
            changeColorItem()
        })
    }

    private fun dataReceive() {
        noteViewMode = ViewModelProvider(this, viewModelFactory).get(AddNoteViewModel::class.java)
        noteViewMode.getNote(settingId, startTime)
        noteViewMode.getRingTone().observe(this, Observer {
            allNoteElement?.let { item ->
                note_reminder.applyData(it, item.noteReminder)
            }
        })
        noteViewMode.getRepeat().observe(this, Observer {
            note_repeat.applyData(it)
        })
        noteViewMode.getColor().observe(this, Observer {
            note_color.initData(it)
        })
        // Fires after createNote or updateNote finishes. The id is published so an alarm can be
        // set for it.
        noteViewMode.getNoteId().observe(this, Observer<Int> { t ->
            RxBus.publish(RxBus.ALARM_COMMAND_SET_NOTE, t)
            when {
                this@AddNoteActivity.getSharedConfig().ratingState -> {
                    // Every fourth saved note shows the rating dialog instead of closing right away
                    if (this@AddNoteActivity.getSharedConfig().ratingCount % 4 == 0) {
                        RatingExitDialog(this@AddNoteActivity, firebaseAnalytics){
                            finish()
                        }
                    } else {
                        finish()
                        this@AddNoteActivity.getSharedConfig().ratingCount++
                    }
                }
                // A loaded interstitial is shown and closing is left to adsCreateNoteClose.
                // Otherwise the screen finishes at once.
                this@AddNoteActivity.isAdmob -> {
                    if (mInterstitialAdmob.isLoaded)
                        mInterstitialAdmob.show()
                    else
                        finish()
                }
                else -> {
                    if (mInterstitialFb.isAdLoaded)
                        mInterstitialFb.show()
                    else
                        finish()
                }
            }
        })
        noteViewMode.getNoteData().observe(this, Observer {
            // A null id means the view model built a new, unsaved note.
            if (it.noteEntity.id != null) {
                toolbar_note.findViewById<CustomTextView>(R.id.tv_screen_name).text = "Edit Note"
            } else {
                toolbar_note.findViewById<CustomTextView>(R.id.tv_screen_name).text = "New Note"
            }
            // Must be assigned before getRingtone, because the ringtone observer reads
            // allNoteElement to merge in the note's reminder.
            allNoteElement = it
            defaultLink = it.noteReminder.ringtone
            // Loads the ringtone, repeat and color lists for the note's stored values, and their
            // observers above fill the matching widgets.
            noteViewMode.getRingtone(this, defaultLink)
            noteViewMode.getRepeatType(this, it.noteEntity.repeat)
            noteViewMode.getColor(it.noteEntity.color)

            note_note.applyData(it.noteEntity.note)

            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, 1)


            defNoteType = it.noteEntity.eventType

            note_time.initCalendar(it.noteTime, defNoteType)

            note_name.setName(it.noteEntity.name)

            // The stored color is a string for Color.parseColor, which throws
            // IllegalArgumentException on a malformed value.
            defaultActiveColor = Color.parseColor(it.noteEntity.color)
            fadeColor = Color.parseColor(Constants.getFadeColor(it.noteEntity.color))

            note_event_type.setActiveColor(defaultActiveColor)
            // The callback is added only after allNoteElement is assigned, so eventTypeChange can
            // always reach the element.
            note_event_type.addCallBack(this)
            note_event_type.activeItem(it.noteEntity.eventType)
            changeColorItem()
        })
    }

    private fun changeColorItem() {
        note_time.changeColor(defaultActiveColor, fadeColor)
        note_name.changeColor(defaultActiveColor)
        note_reminder.changeColor(defaultActiveColor, fadeColor)
        note_repeat.changeColor(defaultActiveColor)
        note_color.changeColor(defaultActiveColor)
        note_note.changeColor(defaultActiveColor)
        note_event_type.changeColor(defaultActiveColor)
        btn_action_accept.setCardBackgroundColor(defaultActiveColor)
    }

    /**
     * BIRD_DAY, EVENT and MEMORY show the time widget, and any other type hides it.
     */
    private fun activeDataByType(eventType: Constants.EVENT_TYPE) {
        when (eventType) {
            EVENT_TYPE.BIRD_DAY -> {
                note_time.visibility = View.VISIBLE
            }
            EVENT_TYPE.EVENT -> {
                note_time.visibility = View.VISIBLE
            }
            EVENT_TYPE.MEMORY -> {
                note_time.visibility = View.VISIBLE
            }
            else -> {
                note_time.visibility = View.GONE
            }

        }
    }

    /**
     * Keeps the element's type in step with the picker and updates the time widget's visibility
     * and mode for the new type.
     */
    override fun eventTypeChange(type: EVENT_TYPE) {
        allNoteElement!!.noteEntity.eventType = type
        activeDataByType(type)
        note_time.activeBirdDay(type)
    }

    private fun initToolbar() {
        ic_menu.setImageResource(R.drawable.ic_arrow_left)
        ic_menu.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        tv_screen_name.text = "Add Note"
        ic_menu.setOnClickListener {
            finish()
        }
    }

    /**
     * Any touch while a view has focus hides the soft keyboard before normal dispatch goes on.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (currentFocus != null) {
            val inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as
                    InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Called when the interstitial shown after a save is closed, which ends the screen.
     */
    override fun adsCreateNoteClose() {
        finish()
    }
}
