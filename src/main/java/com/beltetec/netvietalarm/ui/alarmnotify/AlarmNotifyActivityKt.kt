/*
 * Holds the argument key under which AlarmNotifyActivity passes the alarm id.
 */
@file:JvmName("AlarmNotifyActivityKt")

package com.beltetec.netvietalarm.ui.alarmnotify

const val ID_ALARM = "id_alarm"
