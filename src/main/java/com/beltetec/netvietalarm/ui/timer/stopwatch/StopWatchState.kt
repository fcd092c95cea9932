/*
 * Idle, running or paused stopwatch states, where running and paused carry a value.
 */
package com.beltetec.netvietalarm.ui.timer.stopwatch

sealed class StopWatchState<out R> {
    object Start : StopWatchState<Nothing>()
    data class Running<T>(val data: T) : StopWatchState<T>()
    data class Pause<T>(val data: T) : StopWatchState<T>()
}
