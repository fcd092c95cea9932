/*
 * Holds one reminder's time, ringtone, volume, vibrate and reminder flags, with a nullable id.
 */
package com.beltetec.netvietalarm.data.model

data class NoteReminderEntity(
    val id: Long? = 0,
    var time: Long,
    var ringtone: String,
    var volume: Int,
    var vibrate: Boolean,
    var isReminder: Boolean
)
