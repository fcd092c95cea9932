/*
 * Renders one note as a list row: applyData takes a combined note element, tints two icons with
 * the note's color, and uses the note's event type to pick which stored time to show and which
 * icon to draw. The click listener set up at construction reads the note kept by applyData. A tap
 * before applyData therefore does nothing, and a tap after it opens AddNoteActivity for that
 * note's id.
 */
package com.beltetec.netvietalarm.ui.wigget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.app.utils.AppUtils
import com.beltetec.netvietalarm.data.model.AllNoteElement
import com.beltetec.netvietalarm.data.model.NoteEntity
import com.beltetec.netvietalarm.data.model.NoteReminderEntity
import com.beltetec.netvietalarm.data.model.NoteTimeEntity
import com.beltetec.netvietalarm.ui.addnote.AddNoteActivity

import kotlinx.android.synthetic.main.item_note.view.*

import java.util.Calendar

class WidgetNoteItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Null until applyData runs; the click listener reads it at click time, so rebinding the row
     * to another note retargets the click.
     */
    private var noteEntity: NoteEntity? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_note, this)
        setOnClickListener {
            noteEntity?.let {
                // The note id must be non-null here, otherwise the tap throws.
                AddNoteActivity.getInstance(it.id!!, 0, context)
            }
        }
    }

    fun applyData(allNoteElement: AllNoteElement) {
        noteEntity = allNoteElement.noteEntity
        val noteTimeEntity: NoteTimeEntity = allNoteElement.noteTime
        val noteReminderEntity: NoteReminderEntity = allNoteElement.noteReminder

        // Color.parseColor throws IllegalArgumentException on a color string it cannot parse, so a
        // bad stored color aborts the bind before any text is set.
        iv_note_color.setColorFilter(
            Color.parseColor(
                allNoteElement.noteEntity.color
            ), PorterDuff.Mode.SRC_IN
        )
        ic_event.setColorFilter(
            Color.parseColor(
                allNoteElement.noteEntity.color
            ), PorterDuff.Mode.SRC_IN
        )
        // Birthday, event and memory notes show the start time from noteTime, while every other
        // type falls through to the reminder time.
        when (allNoteElement.noteEntity.eventType) {
            Constants.EVENT_TYPE.BIRD_DAY -> {
                // Both labels come from the same millisecond value: the date through
                // getDateFromMil and the time through convertTime on a Calendar set to that
                // instant.
                event_time.text = AppUtils.getDateFromMil(noteTimeEntity.startTime)
                val calendar: Calendar = Calendar.getInstance()
                calendar.setTimeInMillis(noteTimeEntity.startTime)
                tv_reminder_time.text = AppUtils.convertTime(calendar.time)
                ic_event.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_bird_day
                    )
                )
            }
            Constants.EVENT_TYPE.EVENT -> {
                eventContent(noteTimeEntity)
                ic_event.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_event
                    )
                )
            }
            Constants.EVENT_TYPE.MEMORY -> {
                eventContent(noteTimeEntity)
                ic_event.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_memory
                    )
                )
            }
            else -> {
                // Plain notes show their reminder time instead of an event time
                event_time.text = AppUtils.getDateFromMil(noteReminderEntity.time)
                val calendar: Calendar = Calendar.getInstance()
                calendar.setTimeInMillis(noteReminderEntity.time)
                tv_reminder_time.text = AppUtils.convertTime(calendar.time)
                ic_event.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_star
                    )
                )
            }
        }
        // Set after the when block, so every event type gets its name.
        tv_note_name.text = allNoteElement.noteEntity.name
    }

    /**
     * Shared by the EVENT and MEMORY branches; it fills the same labels the birthday branch builds
     * inline, and only the icon differs.
     */
    private fun eventContent(noteTimeEntity: NoteTimeEntity) {
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(noteTimeEntity.startTime)
        event_time.text = AppUtils.getDateFromMil(noteTimeEntity.startTime)
        tv_reminder_time.text = AppUtils.convertTime(calendar.time)
    }
}
