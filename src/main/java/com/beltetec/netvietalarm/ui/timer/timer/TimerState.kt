/*
 * Models the countdown's phases. Running, Paused and Init carry a payload, while Stopped carries
 * none.
 */
package com.beltetec.netvietalarm.ui.timer.timer

sealed class TimerState<out R> {

    data class Running<out T>(val data: T) : TimerState<T>()

    data class Paused<out T>(val data: T) : TimerState<T>()

    data class Init<out T>(val data: T) : TimerState<T>()

    object Stopped : TimerState<Nothing>()

}
