/*
 * Thin top-level wrappers: each function passes its first argument as the receiver of the
 * extension with the same name and returns that extension's result unchanged, so both call forms
 * reach the same code.
 */
package com.beltetec.netvietalarm.helper

import android.content.Context
import com.beltetec.netvietalarm.data.model.AllAlarmElement

/**
 * The plain-function forms in which much of the app calls the extensions of ContextExt and TimeExt: the receiver
 * comes first.
 */
fun getSharedConfig(context: Context) = context.getSharedConfig()

fun getNotificationManager(context: Context) = context.getNotificationManager()

/**
 * showToast goes straight through; any scheduling or toast behaviour lives in the extension.
 */
fun schedulerAlarm(context: Context, allAlarmElement: AllAlarmElement, showToast: Boolean) =
    context.schedulerAlarm(allAlarmElement, showToast)

fun setupAlarmClock(context: Context, element: AllAlarmElement, repeatTime: Int) =
    context.setupAlarmClock(element, repeatTime)

fun hideNotification(context: Context, id: Int) = context.hideNotification(id)

fun convertStringToMinutes(time: String) = time.convertStringToMinutes()

fun formatStringToTime(time: String) = time.formatStringToTime()

fun convertLongToTime(time: Long) = time.convertLongToTime()
