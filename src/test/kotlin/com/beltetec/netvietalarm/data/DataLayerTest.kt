/*
 * Exercises the Room database that DbModules builds, through the alarm and note repositories, the
 * time-zone DAO and the migration from a version-1 file. setUp opens the database from the
 * application and tearDown closes it. Repository calls return Rx Singles or Completables, which
 * are read with blockingGet or blockingAwait on the test thread. The migration test closes that
 * database and deletes its file. It then writes the old schema with plain SQLite and reopens
 * through DbModules, so the migration runs on open.
 */
package com.beltetec.netvietalarm.data

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import org.robolectric.RuntimeEnvironment
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.data.model.AlarmEntity
import com.beltetec.netvietalarm.data.model.AlarmReminderEntity
import com.beltetec.netvietalarm.data.model.AlarmShutDown
import com.beltetec.netvietalarm.data.model.AllAlarmElement
import com.beltetec.netvietalarm.data.model.AllNoteElement
import com.beltetec.netvietalarm.data.model.NoteEntity
import com.beltetec.netvietalarm.data.model.NoteReminderEntity
import com.beltetec.netvietalarm.data.model.NoteTimeEntity
import com.beltetec.netvietalarm.data.repository.AlarmRepository
import com.beltetec.netvietalarm.data.repository.NoteRepository
import com.beltetec.netvietalarm.data.room.AlarmDataBase
import com.beltetec.netvietalarm.di.modules.DbModules
import com.beltetec.netvietalarm.ui.timer.clock.gmt.Gmt
import com.beltetec.netvietalarm.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private lateinit var app: Application
    private lateinit var db: AlarmDataBase

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        db = DbModules().provideAlarmDatabase(app)
    }

    @After
    fun tearDown() = db.close()

    /**
     * Every alarm built here has the same name, reminder and shutdown settings and differs only by
     * its time string; null ids let the database assign them.
     */
    private fun alarm(time: String) = AllAlarmElement(
        AlarmEntity(null, "Wake", 0, 0, time, 0, 0,
            listOf(Constants.REPEAT_DAY.values().first()), Constants.TYPE_SHUTDOWN.SOLVING_MATH, true),
        AlarmReminderEntity(null, "wake_up_1", 80, true, 1),
        AlarmShutDown(null, 3, Constants.LEVEL_SHUTDOWN.VERY_EASY)
    )

    @Test
    fun alarmIsAddedReadSwitchedOffAndRemoved() {
        val repository = AlarmRepository(DbModules().provideAlarmDao(db))
        // addAlarm yields the new alarm's id, which the lookups below use.
        val id = repository.addAlarm(alarm("07:30 AM")).blockingGet()
        // A second alarm gives the time filter and the size checks a row to leave out.
        repository.addAlarm(alarm("08:00 AM")).blockingGet()

        // Reading by id brings back the alarm with its reminder and shutdown rows joined.
        val stored = repository.getAlarmById(id).blockingGet()
        assertEquals("Wake", stored.alarmEntity.name)
        assertEquals(80, stored.alarmReminder.volume)
        assertEquals(3, stored.alarmShutDown.timeRepeat)
        assertEquals(Constants.LEVEL_SHUTDOWN.VERY_EASY, stored.alarmShutDown.levelShutdown)
        // Only the 07:30 AM alarm matches that exact time string.
        assertEquals(listOf(id), repository.getAlarmByTime("07:30 AM").blockingGet().map { it.alarmEntity.id })

        stored.alarmEntity.isActive = false
        // The status update hands back every alarm, not just the changed one: 2 here.
        val all = repository.updateStatusAlarm(stored).blockingGet()
        assertEquals(2, all.size)
        assertFalse(all.first { it.alarmEntity.id == id }.alarmEntity.isActive)

        // Removing the alarm also removes its reminder and shutdown rows. Each table goes from 2
        // rows to 1, the one left belonging to the 08:00 AM alarm.
        repository.removeAlarm(stored).blockingAwait()
        assertEquals(1, repository.getAlarm().blockingGet().size)
        // Both tables are counted in a single row with two columns.
        val left = db.query("SELECT (SELECT COUNT(*) FROM AlarmReminderEntity), (SELECT COUNT(*) FROM AlarmShutDown)", null)
        left.moveToFirst()
        assertEquals(1, left.getInt(0))
        assertEquals(1, left.getInt(1))
        left.close()
    }

    @Test
    fun noteIsAddedReadUpdatedFilteredAndRemoved() {
        val repository = NoteRepository(DbModules().provideNoteDao(db))
        val now = System.currentTimeMillis()
        // A start one year back gives a note that both time filters below leave out.
        val lastYear = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.timeInMillis
        // Each note's reminder time equals its start, and it ends one hour (3_600_000 ms) after
        // that start.
        fun note(name: String, start: Long) = AllNoteElement(
            NoteEntity(null, name, Constants.EVENT_TYPE.EVENT, 0L, 0L, Constants.EVENT_REPEAT.MONTHLY, "#FF0000"),
            NoteReminderEntity(null, start, "wake_up_2", 50, false, true),
            NoteTimeEntity(null, start, start + 3_600_000)
        )
        val id = repository.addNote(note("Meeting", now)).blockingGet()
        repository.addNote(note("Old", lastYear)).blockingGet()

        val stored = repository.getNoteById(id).blockingGet()
        assertEquals("Meeting", stored.noteEntity.name)
        assertEquals(Constants.EVENT_REPEAT.MONTHLY, stored.noteEntity.repeat)
        assertEquals(now, stored.noteTime.startTime)
        assertTrue(stored.noteReminder.isReminder)

        stored.noteEntity.name = "Review"
        stored.noteTime.endTime = now + 60_000
        stored.noteReminder.volume = 10
        // The update returns the same id, and the new values of all three parts persist.
        assertEquals(id, repository.updateNote(stored).blockingGet())
        val updated = repository.getNoteById(id).blockingGet()
        assertEquals("Review", updated.noteEntity.name)
        assertEquals(now + 60_000, updated.noteTime.endTime)
        assertEquals(10, updated.noteReminder.volume)

        assertEquals(listOf("Review"), repository.getNoteByTime(true).blockingGet().map { it.noteEntity.name })
        // Both flags of getNoteByTime leave out the year-old note.
        assertEquals(listOf("Review"), repository.getNoteByTime(false).blockingGet().map { it.noteEntity.name })
        // With no filter, both notes come back.
        assertEquals(2, repository.getNote().blockingGet().size)

        // Only the NoteEntity is passed in; afterwards "Old" is the only note left.
        repository.removeNote(updated.noteEntity).blockingAwait()
        assertEquals(listOf("Old"), repository.getNote().blockingGet().map { it.noteEntity.name })
    }

    @Test
    fun timeZonesAreStoredOnceAndSearched() {
        val gmtDao = DbModules().provideGmtDao(db)
        val zones = listOf(Gmt("Asia/Tokyo", "Tokyo"), Gmt("Europe/Paris", "Paris"), Gmt("Asia/Ho_Chi_Minh", "Ho Chi Minh"))
        gmtDao.insert(zones).blockingGet()
        // The second insert of the same zones neither fails nor adds rows, so the count stays at
        // 3.
        gmtDao.insert(zones).blockingGet()
        assertEquals(3, gmtDao.getCountRecord().blockingGet())

        // "Europe/Paris" contains an "o" yet Paris is not found, so the search matches the display
        // name and not the zone id.
        val found = gmtDao.getListGmt("o")
        var names: List<String>? = null
        // The LiveData only runs its query while it has an active observer.
        found.observeForever { names = it.map { gmt -> gmt.name } }
        // Room runs the query on its own thread, then posts the rows to the main looper.
        waitFor("the search result") { names != null }
        // The test compares sets because it does not check the order.
        assertEquals(setOf("Tokyo", "Ho Chi Minh"), names?.toSet())
    }

    @Test
    fun version1DatabaseGainsIsSystemRingtone() {
        // The open database is closed before its file is deleted, and the file is then rebuilt
        // from scratch with the old schema.
        db.close()
        app.deleteDatabase("alarm.db")
        // The databases folder may not exist yet, and openOrCreateDatabase does not create parent
        // folders.
        val old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("alarm.db").apply { parentFile?.mkdirs() }, null)
        // The version-1 reminder table has no isSystemRingtone column. One row shows what the
        // migration fills in for rows that already exist.
        old.execSQL("CREATE TABLE `AlarmReminderEntity` (`reminder_id` INTEGER PRIMARY KEY AUTOINCREMENT, `ringtone` TEXT NOT NULL, `volume` INTEGER NOT NULL, `vibrate` INTEGER NOT NULL)")
        old.execSQL("INSERT INTO AlarmReminderEntity (ringtone, volume, vibrate) VALUES ('wake_up_3', 70, 1)")
        // The other tables complete the version-1 schema, so Room's check of every table after the
        // migration can pass.
        for (table in listOf(
            "`note` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `eventType` TEXT NOT NULL, `timeId` INTEGER NOT NULL, `reminderId` INTEGER NOT NULL, `repeat` TEXT NOT NULL, `color` TEXT NOT NULL, `location` TEXT, `note` TEXT NOT NULL)",
            "`NoteTimeEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL)",
            "`NoteReminderEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `time` INTEGER NOT NULL, `ringtone` TEXT NOT NULL, `volume` INTEGER NOT NULL, `vibrate` INTEGER NOT NULL, `isReminder` INTEGER NOT NULL)",
            "`Gmt` (`idTimeZone` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`idTimeZone`))",
            "`alarm` (`alarm_id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `alarm_reminder_id` INTEGER NOT NULL, `alarm_shutdown_id` INTEGER NOT NULL, `time_alarm` TEXT NOT NULL, `time_exactly` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `repeat` TEXT NOT NULL, `type_shutdown` TEXT NOT NULL, `is_active` INTEGER NOT NULL)",
            "`AlarmShutDown` (`shutdown_id` INTEGER PRIMARY KEY AUTOINCREMENT, `time_repeat` INTEGER NOT NULL, `level_shutdown` TEXT NOT NULL)"
        )) old.execSQL("CREATE TABLE $table")
        // This sets SQLite's user_version, from which Room picks the migration that starts at 1.
        old.version = 1
        old.close()

        db = DbModules().provideAlarmDatabase(app)
        val row = db.query("SELECT ringtone, isSystemRingtone FROM AlarmReminderEntity", null)
        assertTrue(row.moveToFirst())
        assertEquals("wake_up_3", row.getString(0))
        // The existing row gets isSystemRingtone = 1.
        assertEquals(1, row.getInt(1))
        row.close()
    }
}
