/*
 * Wraps an RxJava interval: start subscribes and keeps the subscription, and cancel disposes of
 * it. With seconds 3, onTick gets 0, 1 and 2 at one, two and three seconds, and onFinish follows
 * the last tick.
 */
package com.beltetec.netvietalarm.ui.timer.timer

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Ticks once a second, seconds times, then finishes. onTick gets the tick's index from 0 and,
 * like onFinish, runs on an io thread.
 */
abstract class CountDownTimer(private val seconds: Int) {

    private var disposable: Disposable? = null

    abstract fun onTick(tickValue: Long)

    abstract fun onFinish()

    fun start() {
        // take rejects a negative count with IllegalArgumentException; with 0 the stream completes
        // at once, so onFinish runs with no tick.
        disposable = Observable.interval(1, TimeUnit.SECONDS)
            .take(seconds.toLong())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onTick(it)
            }, {
                it.printStackTrace()
            }, {
                onFinish()
            })
    }

    /**
     * No tick or finish comes after this.
     */
    fun cancel() {
        disposable?.dispose()
    }
}
