/*
 * Wraps each AlarmDao call in an RxJava Single or Completable, so the database work runs only when
 * subscribed and on the subscriber's scheduler. Each public method forwards to one DAO call and
 * passes its result or exception through unchanged. getAlarm and getAlarmStatus both read the full
 * alarm list. The private filterAlarmByTime reads the DAO directly and orders alarms by their
 * clock time.
 */
package com.beltetec.netvietalarm.data.repository

import com.beltetec.netvietalarm.data.model.AllAlarmElement
import com.beltetec.netvietalarm.data.room.dao.AlarmDao

import io.reactivex.Completable
import io.reactivex.Single

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import javax.inject.Singleton

@Singleton
class AlarmRepository(private val alarmDao: AlarmDao) {

    fun addAlarm(alarmElement: AllAlarmElement): Single<Int> {
        return Single.fromCallable { alarmDao.insertAllAlarmElement(alarmElement) }
    }

    /**
     * Emits whatever list the DAO's updateStatusAlarm returns after the update.
     */
    fun updateStatusAlarm(alarmElement: AllAlarmElement): Single<List<AllAlarmElement>> {
        return Single.fromCallable { alarmDao.updateStatusAlarm(alarmElement) }
    }

    fun updateAlarm(alarmElement: AllAlarmElement): Single<Int> {
        return Single.fromCallable { alarmDao.updateAlarmById(alarmElement) }
    }

    fun getAlarmByTime(timeAlarm: String): Single<List<AllAlarmElement>> {
        return Single.fromCallable { alarmDao.getAlarmByTime(timeAlarm) }
    }

    fun getAlarm(): Single<List<AllAlarmElement>> {
        return Single.fromCallable { alarmDao.getAllAlarm() }
    }

    fun getAlarmStatus(): Single<List<AllAlarmElement>> {
        return Single.fromCallable { alarmDao.getAllAlarm() }
    }

    fun getAlarmById(id: Int): Single<AllAlarmElement> {
        return Single.fromCallable { alarmDao.getAlarmById(id) }
    }

    /**
     * Completes with no value once the DAO delete returns, and a thrown exception becomes onError.
     */
    fun removeAlarm(allAlarmElement: AllAlarmElement): Completable {
        return Completable.fromAction { alarmDao.deleteAlarmById(allAlarmElement) }
    }

    /**
     * Sorts in place by clock time and returns the same list.
     */
    private fun filterAlarmByTime(): ArrayList<AllAlarmElement> {
        val listAlarm: ArrayList<AllAlarmElement> =
            alarmDao.getAllAlarm() as ArrayList<AllAlarmElement>
        // Each timeAlarm is parsed as a 12-hour "hh:mm a" time in US locale, so "09:30 PM" (21:30)
        // sorts after "10:15 AM" (10:15).
        listAlarm.sortWith(Comparator { alarmOne, alarmTwo ->
            return@Comparator try {
                val dateOne: Date = SimpleDateFormat("hh:mm a", Locale.US).parse(
                    alarmOne.alarmEntity.timeAlarm
                )
                val dateTwo: Date = SimpleDateFormat("hh:mm a", Locale.US).parse(
                    alarmTwo.alarmEntity.timeAlarm
                )
                dateOne.compareTo(dateTwo)
            } catch (e: ParseException) {
                0
            }
        })
        return listAlarm
    }
}
