/*
 * Sealed keypad keys (a digit with its value, delete, result), so a when over them can be
 * exhaustive.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.model

sealed class KeyboardMath {
    class Number(val value: Int) : KeyboardMath()
    object Delete : KeyboardMath()
    object Result : KeyboardMath()
}
