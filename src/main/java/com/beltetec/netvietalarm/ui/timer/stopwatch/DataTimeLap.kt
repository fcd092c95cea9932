/*
 * Holds one lap's recorded tick count and a flag marking it for deletion.
 */
package com.beltetec.netvietalarm.ui.timer.stopwatch

data class DataTimeLap(val timeLap: Int, var isMarkDelete: Boolean = false)
