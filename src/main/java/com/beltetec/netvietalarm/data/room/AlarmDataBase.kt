/*
 * Declares the Room database that holds the note, note time, note reminder, Gmt and three alarm
 * tables. It exposes one DAO for notes, one for Gmt rows and one for alarms; Room generates the
 * implementing class, and DbModules builds the single instance.
 */
package com.beltetec.netvietalarm.data.room

import androidx.room.Database
import androidx.room.RoomDatabase

import com.beltetec.netvietalarm.data.model.AlarmEntity
import com.beltetec.netvietalarm.data.model.AlarmReminderEntity
import com.beltetec.netvietalarm.data.model.AlarmShutDown
import com.beltetec.netvietalarm.data.model.NoteEntity
import com.beltetec.netvietalarm.data.model.NoteReminderEntity
import com.beltetec.netvietalarm.data.model.NoteTimeEntity
import com.beltetec.netvietalarm.data.room.dao.AlarmDao
import com.beltetec.netvietalarm.data.room.dao.NoteDao
import com.beltetec.netvietalarm.ui.timer.clock.gmt.Gmt
import com.beltetec.netvietalarm.ui.timer.clock.gmt.GmtDao

/**
 * version 2 must agree with the Migration registered in DbModules (MIGRATION_1_2); exportSchema
 * false stops Room writing a schema file at build time.
 */
@Database(entities = [
    NoteEntity::class,
    NoteTimeEntity::class,
    NoteReminderEntity::class,
    Gmt::class,
    AlarmEntity::class,
    AlarmReminderEntity::class,
    AlarmShutDown::class ],
    version = 2,exportSchema = false)
abstract class AlarmDataBase : RoomDatabase() {
    // note
    abstract fun noteDao(): NoteDao
    abstract fun gmtDao(): GmtDao
    //alarm
    abstract fun  alarmDao(): AlarmDao
}
