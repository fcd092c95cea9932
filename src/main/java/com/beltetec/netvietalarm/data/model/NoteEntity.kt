/*
 * Holds a note's name, event type, repeat rule, color, optional location and text, plus two Long
 * ids defaulting to 0.
 */
package com.beltetec.netvietalarm.data.model

import com.beltetec.netvietalarm.app.Constants

data class NoteEntity(
    val id: Int? = 0,
    var name: String,
    var eventType: Constants.EVENT_TYPE,
    var timeId: Long = 0,
    var reminderId: Long = 0,
    var repeat: Constants.EVENT_REPEAT,
    var color: String,
    var location: String? = null,
    var note: String = ""
)
