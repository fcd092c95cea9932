/*
 * Logging entry points, marked @JvmStatic so Java callers can invoke them on the class.
 */
package com.beltetec.netvietalarm.ui

object Logger {

    @JvmStatic
    fun printError(`object`: Any, message: String?) {
    }

    @JvmStatic
    fun printInfo(`object`: Any, message: String?) {
    }

    @JvmStatic
    fun printDebug(message: String?) {
    }
}
