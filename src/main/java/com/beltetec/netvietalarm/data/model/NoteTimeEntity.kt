/*
 * Pairs a start and end Long time with a nullable id that has no default.
 */
package com.beltetec.netvietalarm.data.model

data class NoteTimeEntity(
    val id: Long?,
    var startTime: Long,
    var endTime: Long
)
