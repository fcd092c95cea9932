/*
 * Builds the pick lists for adding a note (ringtones, repeat options, colors) and a default new
 * note, each wrapped in an RxJava Single whose builder runs only when subscribed. Ringtones come
 * from the device's alarm and ringtone tables through RingtoneManager, followed by bundled raw
 * resources, and any entry whose URI string equals the saved path is flagged active. Repeat and
 * color lists are fixed sets in which the entry equal to the current selection is flagged. Nothing
 * is shared between calls, so each subscription gets freshly built objects.
 */
package com.beltetec.netvietalarm.ui.addnote.usercase

import android.app.Activity
import android.content.Context
import android.media.RingtoneManager
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.app.Constants.EVENT_REPEAT
import com.beltetec.netvietalarm.data.model.AllNoteElement
import com.beltetec.netvietalarm.data.model.ColorEntity
import com.beltetec.netvietalarm.data.model.NoteEntity
import com.beltetec.netvietalarm.data.model.NoteReminderEntity
import com.beltetec.netvietalarm.data.model.NoteTimeEntity
import com.beltetec.netvietalarm.data.model.RepeatEntity
import com.beltetec.netvietalarm.data.model.RingtoneEntity
import com.beltetec.netvietalarm.ui.Logger
import io.reactivex.Single

object NoteUserCase {

    /**
     * Single.fromCallable defers the cursor queries until subscription, so the caller's
     * subscribeOn scheduler decides which thread touches RingtoneManager.
     */
    fun deviceRingtone(activity: Activity, activePath: String): Single<ArrayList<RingtoneEntity>> {
        return Single.fromCallable {
            return@fromCallable getRingtoneByType(activity, activePath)
        }
    }

    fun repeatType(context:Context, selectedType: Constants.EVENT_REPEAT): Single<ArrayList<RepeatEntity>> {
        return Single.fromCallable {
            return@fromCallable getRepeatType(selectedType, context)
        }
    }

    /**
     * The match on colorSelected is an exact, case-sensitive string compare, so "#7ccabd" selects
     * nothing and every entry stays unselected.
     */
    fun color(colorSelected: String): Single<ArrayList<ColorEntity>> {
        return Single.fromCallable {
            return@fromCallable getColor(colorSelected)
        }
    }

    fun createNote(startTime: Long): Single<AllNoteElement> {
        return Single.fromCallable {
            return@fromCallable createNewNote(startTime)
        }
    }


    /**
     * The end time is one hour after the start: 60 * 60 * 1000 = 3,600,000 ms, so a startTime of
     * 1,000 gives an end of 3,601,000. The note's color string is the same as the first entry of
     * getColor, so that swatch is the one matched for a fresh note.
     */
    private fun createNewNote(startTime: Long): AllNoteElement {
        val note = NoteEntity(null, "", Constants.EVENT_TYPE.BIRD_DAY, 0L, 0L,
                Constants.EVENT_REPEAT.NEVER, "#7CCABD", null, "")
        val reminder = NoteReminderEntity(null, startTime, "",
                100, true, true)
        val time = NoteTimeEntity(null, startTime,
                (startTime + 60 * 60 * 1000))
        return AllNoteElement(note,reminder,time)
    }


    /**
     * Each path is the fixed resource-scheme prefix followed by the integer raw resource id. An
     * entry is active only when activePath is exactly that string, so a path saved under another
     * prefix matches none of the 14 entries. These entries use 100 where device entries use 50 in
     * the same constructor position.
     */
    private fun getRingtoneFromAsset(activePath: String): List<RingtoneEntity> {
        val listRingtone = ArrayList<RingtoneEntity>()
        val path1 = "android.resource://com.alarm.event.manager/" + R.raw.wake_up_1
        val r1 = RingtoneEntity("Wake Up Birds", path1, (path1 == activePath), 100, true, 0)
        val path2 = "android.resource://com.alarm.event.manager/" + R.raw.wake_up_2
        val r2 = RingtoneEntity("Wake Up Jake Neytiri", path2, (path2 == activePath), 100, true, 0)
        val path3 = "android.resource://com.alarm.event.manager/" + R.raw.wake_up_3
        val r3 = RingtoneEntity("Wake Up", path3, (path3 == activePath), 100, true, 0)
        val path4 = "android.resource://com.alarm.event.manager/" + R.raw.wake_up_scremo
        val r4 = RingtoneEntity("Wake Up Scremo", path4, (path4 == activePath), 100, true, 0)
        val path5 = "android.resource://com.alarm.event.manager/" + R.raw.wake_up_5
        val r5 = RingtoneEntity("Wake Up Fat Slob", path5, (path5 == activePath), 100, true, 0)
        val path6 = "android.resource://com.alarm.event.manager/" + R.raw.wake_up_6
        val r6 = RingtoneEntity("Wake Up Alarm", path6, (path6 == activePath), 100, true, 0)
        val path7 = "android.resource://com.alarm.event.manager/" + R.raw.wake_up_7
        val r7 = RingtoneEntity("Wake Up Sweetie", path7, (path7 == activePath), 100, true, 0)
        val path8 = "android.resource://com.alarm.event.manager/" + R.raw.wake_up_8
        val r8 = RingtoneEntity("Wake Up Pentagon", path8, (path8 == activePath), 100, true, 0)
        val path9 = "android.resource://com.alarm.event.manager/" + R.raw.wake_up_9
        val r9 = RingtoneEntity("Wake Up Sid", path9, (path9 == activePath), 100, true, 0)
        val path11 = "android.resource://com.alarm.event.manager/" + R.raw.wake_up_11
        val r11 = RingtoneEntity("Wake Up Cool Alarm", path11, (path11 == activePath), 100, true, 0)
        val path12 = "android.resource://com.alarm.event.manager/" + R.raw.wake_up_12
        val r12 = RingtoneEntity("Wake Up Tone", path12, (path12 == activePath), 100, true, 0)
        val path13 = "android.resource://com.alarm.event.manager/" + R.raw.wake_up_13
        val r13 = RingtoneEntity("Wake Up Trumpet", path13, (path13 == activePath), 100, true, 0)
        val path14 = "android.resource://com.alarm.event.manager/" + R.raw.wake_up_14
        val r14 = RingtoneEntity("Wake Up Acustic", path14, (path14 == activePath), 100, true, 0)
        val path15 = "android.resource://com.alarm.event.manager/" + R.raw.wake_up_15
        val r15 = RingtoneEntity("Wake Up Alarm Future", path15, (path15 == activePath), 100, true, 0)
        listRingtone.add(r1)
        listRingtone.add(r2)
        listRingtone.add(r3)
        listRingtone.add(r4)
        listRingtone.add(r5)
        listRingtone.add(r6)
        listRingtone.add(r7)
        listRingtone.add(r8)
        listRingtone.add(r9)
        listRingtone.add(r11)
        listRingtone.add(r12)
        listRingtone.add(r13)
        listRingtone.add(r14)
        listRingtone.add(r15)
        Logger.printDebug("getRingtoneFromAsset =====" + listRingtone.toString())
        return listRingtone
    }


    /**
     * setType must run before reading manager.cursor, because the type chooses which sound table
     * the cursor lists. Called with TYPE_ALARM and TYPE_RINGTONE, it yields two separate lists.
     */
    private fun getDeviceRingTone(activity: Activity, activePath: String, flag: Int): ArrayList<RingtoneEntity> {
        val manager = RingtoneManager(activity)
        val listRingtone = ArrayList<RingtoneEntity>()
        manager.setType(flag)
        val cursor = manager.cursor
        while (cursor.moveToNext()) {
            // getRingtoneUri takes the cursor's current row index, so it must be read inside the
            // loop after moveToNext has advanced the position.
            val uri = manager.getRingtoneUri(cursor.position)
            val title = cursor.getString(cursor.getColumnIndex("title"))
            // Rows whose URI has no path are left out of the result, so the returned list can be
            // shorter than the cursor.
            if (uri.path != null) {
                val ringtone = if (uri.toString() == activePath) {
                    RingtoneEntity(title, uri.toString(), true, 50, isVibrate = true)
                } else {
                    RingtoneEntity(title, uri.toString(), false, 50, isVibrate = true)
                }
                listRingtone.add(ringtone)
            }

        }
        return listRingtone
    }


    /**
     * Labels come from string resources, so list text follows the device locale while repeatType
     * carries the value that is compared.
     */
    private fun getRepeatType(repeatSelected: EVENT_REPEAT, context: Context): ArrayList<RepeatEntity> {
        val listRepeat = ArrayList<RepeatEntity>()
        val r1 = RepeatEntity(context.resources.getString(R.string.never), EVENT_REPEAT.NEVER,false)
        val r2 = RepeatEntity(context.resources.getString(R.string.daily), EVENT_REPEAT.DAILY,false)
        val r3 = RepeatEntity(context.resources.getString(R.string.weekly), EVENT_REPEAT.WEEKLY,false)
        val r4 = RepeatEntity(context.resources.getString(R.string.monthly), EVENT_REPEAT.MONTHLY,false)
        val r5 = RepeatEntity(context.resources.getString(R.string.yearly), EVENT_REPEAT.YEARLY,false)

        listRepeat.add(r1)
        listRepeat.add(r2)
        listRepeat.add(r3)
        listRepeat.add(r4)
        listRepeat.add(r5)

        // Because the five enum values differ, at most one entry is flagged active. A selection
        // outside these five leaves all of them false.
        for (r in listRepeat) {
            if(r.repeatType == repeatSelected ) {
                r.active = true
            }
        }

        return listRepeat
    }

    private fun getColor(colorSelected: String): ArrayList<ColorEntity> {
        val listColor = ArrayList<ColorEntity>()
        val c1 = ColorEntity("#7CCABD",false)
        val c2 = ColorEntity("#FBB92D",false)
        val c3 = ColorEntity("#875FC0",false)
        val c4 = ColorEntity("#E84A85",false)
        val c5 = ColorEntity("#43BCEB",false)
        val c6 = ColorEntity("#5181F1",false)
        val c7 = ColorEntity("#E399EE",false)
        listColor.add(c1)
        listColor.add(c2)
        listColor.add(c3)
        listColor.add(c4)
        listColor.add(c5)
        listColor.add(c6)
        listColor.add(c7)
        for(c in listColor){
            if(c.color == colorSelected){
                c.selected = true
            }
        }
        return listColor
    }

    /**
     * The order is alarm sounds, then ringtone sounds, then bundled sounds. The same URI may
     * appear in both device lists, and then both copies are flagged active.
     */
    private fun getRingtoneByType(activity: Activity, activePath: String): ArrayList<RingtoneEntity> {
        Logger.printDebug("getRingtoneByType activePath ===$activePath")
        val listRingtone = ArrayList<RingtoneEntity>()
        // This order decides index 0 for the default below. On a device with no alarm sounds, the
        // first ringtone sound becomes the default instead.
        listRingtone.addAll(getDeviceRingTone(activity, activePath, RingtoneManager.TYPE_ALARM))
        listRingtone.addAll(getDeviceRingTone(activity, activePath, RingtoneManager.TYPE_RINGTONE))
        listRingtone.addAll(getRingtoneFromAsset(activePath))
        // With no saved ringtone, the first entry is preselected
        if(listRingtone.size>0 && activePath.isEmpty()){
            listRingtone[0].active = true
        }
        Logger.printDebug("getRingtoneByType ======" + listRingtone.toString())
        return listRingtone
    }
}
