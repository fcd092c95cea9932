/*
 * Holds one quick-timer entry: a duration, a row type and a delete-mark flag. Equality and hash
 * use duration alone, so type and flag never affect list lookups.
 */
package com.beltetec.netvietalarm.ui.timer.timer

data class DataQuickTimer(val duration: Int = 0,
                          val type:Int, var isMarkDelete:Boolean = false) {
    // Timers are considered equal when they have the same duration
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DataQuickTimer

        if (duration != other.duration) return false

        return true
    }

    /**
     * Returning the duration keeps hashCode consistent with equals, which compares duration only.
     */
    override fun hashCode(): Int {
        return duration
    }
}
