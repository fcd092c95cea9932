/*
 * Reads and writes an alarm spread over three tables, carried together as an AllAlarmElement: an
 * alarmEntity row that points by id to an AlarmReminderEntity row and an AlarmShutDown row. Room
 * generates the single-table insert, update and delete methods. The @Transaction methods chain
 * them so the three rows change together or not at all.
 */
package com.beltetec.netvietalarm.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.beltetec.netvietalarm.data.model.AlarmEntity
import com.beltetec.netvietalarm.data.model.AlarmReminderEntity
import com.beltetec.netvietalarm.data.model.AlarmShutDown
import com.beltetec.netvietalarm.data.model.AllAlarmElement

@Dao
interface AlarmDao {
    /**
     * Maps each alarmEntity row to an AllAlarmElement; an empty table gives an empty list.
     */
    @Query("SELECT * FROM alarmEntity")
    fun getAllAlarm() : List<AllAlarmElement>

    @Query("SELECT * FROM alarmEntity where id =:alarmId")
    fun getAlarmById(alarmId : Int): AllAlarmElement

    /**
     * Matches the stored time string exactly, so the argument must use the same format as the
     * saved value.
     */
    @Query("SELECT * FROM alarmEntity where time =:timeAlarm")
    fun getAlarmByTime(timeAlarm:String): List<AllAlarmElement>

    /**
     * REPLACE on insert deletes a row that has the same primary key and inserts the new one; the
     * returned Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAlarmReminder(alarmReminder : AlarmReminderEntity ): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAlarmShutDown(alarmShutDown: AlarmShutDown): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAlarm(alarmEntity: AlarmEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun  updateAlarm(alarmEntity: AlarmEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun  updateAlarmShutDown(alarmShutDown: AlarmShutDown)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun  updateAlarmReminder(alarmReminder: AlarmReminderEntity)

    @Delete
    fun  deleteAlarm(alarmEntity: AlarmEntity)

    @Delete
    fun  deleteAlarmReminder(alarmReminder: AlarmReminderEntity)

    @Delete
    fun  deleteAlarmShutDown(alarmShutDown: AlarmShutDown)

    /**
     * The child rows go in first because their generated ids are written into the alarm before it
     * is inserted. toInt keeps only the low 32 bits of each Long row id. Returns the alarm's row
     * id, e.g. 7 when it became row 7.
     */
    @Transaction
    fun insertAllAlarmElement(alarmElement: AllAlarmElement) : Int{
        val shutDownId = insertAlarmShutDown(alarmElement.alarmShutDown)
        val reminderId = insertAlarmReminder(alarmElement.alarmReminder)
        alarmElement.alarmEntity.reminderId = reminderId.toInt()
        alarmElement.alarmEntity.shutdownId = shutDownId.toInt()
        return insertAlarm(alarmElement.alarmEntity).toInt()
    }

    @Transaction
    fun updateAlarmById(alarmElement: AllAlarmElement) : Int {
        updateAlarm(alarmElement.alarmEntity)
        updateAlarmReminder(alarmElement.alarmReminder)
        updateAlarmShutDown(alarmElement.alarmShutDown)
        return alarmElement.alarmEntity.id!!
    }

    @Transaction
    fun updateStatusAlarm(alarmElement: AllAlarmElement) : List<AllAlarmElement>{
        updateAlarm(alarmElement.alarmEntity)
        updateAlarmReminder(alarmElement.alarmReminder)
        updateAlarmShutDown(alarmElement.alarmShutDown)
        return getAllAlarm()
    }

    @Transaction
    fun deleteAlarmById(alarmElement: AllAlarmElement) {
        deleteAlarm(alarmElement.alarmEntity)
        deleteAlarmReminder(alarmElement.alarmReminder)
        deleteAlarmShutDown(alarmElement.alarmShutDown)
    }
}
