/*
 * Builds the data for the add-alarm screen: the seven weekday repeat rows with the chosen days
 * ticked, and a default alarm bundle for a new alarm. The public methods wrap the internal
 * builders in Single.fromCallable, so nothing runs until subscription, and it runs on the
 * subscriber's scheduler.
 */
package com.beltetec.netvietalarm.ui.addAlarm.usercase

import android.content.Context

import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.data.model.AlarmEntity
import com.beltetec.netvietalarm.data.model.AlarmReminderEntity
import com.beltetec.netvietalarm.data.model.AlarmShutDown
import com.beltetec.netvietalarm.data.model.AllAlarmElement
import com.beltetec.netvietalarm.data.model.DayRepeatEntity

import io.reactivex.Single

object AlarmUserCase {
    fun repeatType(
        context: Context,
        selectedType: List<Constants.REPEAT_DAY>
    ): Single<ArrayList<DayRepeatEntity>> {
        // The Context is used only at subscription time, to read the localized day names, and each
        // subscription builds a fresh list.
        return Single.fromCallable { getRepeatType(selectedType, context) }
    }

    fun createAlarm(startTime: String): Single<AllAlarmElement> {
        return Single.fromCallable { createNewAlarm(startTime) }
    }

    /**
     * Rows run Monday to Sunday with order values 1 to 7. A day is ticked if it appears anywhere
     * in repeatSelected, so duplicates tick it once and an empty list leaves all seven unticked.
     * Example: [SUN, MON] checks Monday and Sunday, and the list still starts at Monday.
     */
    internal fun getRepeatType(
        repeatSelected: List<Constants.REPEAT_DAY>,
        context: Context
    ): ArrayList<DayRepeatEntity> {
        val dayRepeat: ArrayList<DayRepeatEntity> = ArrayList()
        dayRepeat.add(
            DayRepeatEntity(context.resources.getString(R.string.monday), Constants.REPEAT_DAY.MON, 1, false)
        )
        dayRepeat.add(
            DayRepeatEntity(context.resources.getString(R.string.tuesday), Constants.REPEAT_DAY.TUS, 2, false)
        )
        dayRepeat.add(
            DayRepeatEntity(
                context.resources.getString(R.string.wednesday),
                Constants.REPEAT_DAY.WED,
                3,
                false
            )
        )
        dayRepeat.add(
            DayRepeatEntity(
                context.resources.getString(R.string.thursday), Constants.REPEAT_DAY.THU, 4, false
            )
        )
        dayRepeat.add(
            DayRepeatEntity(context.resources.getString(R.string.friday), Constants.REPEAT_DAY.FRI, 5, false)
        )
        dayRepeat.add(
            DayRepeatEntity(
                context.resources.getString(R.string.saturday), Constants.REPEAT_DAY.SAT, 6, false
            )
        )
        dayRepeat.add(
            DayRepeatEntity(context.resources.getString(R.string.sunday), Constants.REPEAT_DAY.SUN, 7, false)
        )
        dayRepeat.forEach { dayRepeatEntity ->
            repeatSelected.forEach { day ->
                if (dayRepeatEntity.type == day) {
                    dayRepeatEntity.isChecked = true
                }
            }
        }
        return dayRepeat
    }

    /**
     * Every field besides the given time is a fixed default, such as SOLVING_MATH and VERY_EASY.
     * The three entities get null as their first argument and are returned without being stored.
     */
    internal fun createNewAlarm(time: String): AllAlarmElement {
        val alarmEntity =
            AlarmEntity(null, "", 0, 0, time, 0, 0, listOf(), Constants.TYPE_SHUTDOWN.SOLVING_MATH, false)
        val reminder = AlarmReminderEntity(null, "", 100, true, 1)
        val shutdown = AlarmShutDown(null, 1, Constants.LEVEL_SHUTDOWN.VERY_EASY)
        return AllAlarmElement(alarmEntity, reminder, shutdown)
    }

}
