/*
 * Wraps the continue step for a fired alarm in an RxJava Completable, so the work in continueAlarm
 * runs only when a caller subscribes; a null alarm element does nothing.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.usercase

import android.content.Context
import com.beltetec.netvietalarm.data.model.AllAlarmElement
import com.beltetec.netvietalarm.helper.formatDayOfWeek
import io.reactivex.Completable

object AlarmNotifyUserCase {

    /**
     * Any exception thrown inside continueAlarm reaches the subscriber as an onError signal and is
     * not thrown to the caller.
     */
    fun setupContinueAlarm(alarmElement: AllAlarmElement?, context: Context): Completable
            = Completable.fromAction {
        continueAlarm(alarmElement, context)
    }

    internal fun continueAlarm(alarmElement: AllAlarmElement?, context: Context) {
        if (alarmElement != null) {
            alarmElement.alarmEntity.repeat.formatDayOfWeek()
        }
    }

    private fun alarmAction(id: Int, startTime: Long, context: Context)
    {

    }
}
