/*
 * Runs the stopwatch: a 10 ms interval on the io scheduler bumps a tick counter and posts Running
 * with it, so 100 ticks make one second. One button toggles start, pause and resume; the other
 * records a lap while running, or resets everything while paused. Pausing and resetting clear the
 * disposable set, which stops the ticking but leaves the set usable for the next start.
 */
package com.beltetec.netvietalarm.ui.timer.stopwatch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beltetec.netvietalarm.helper.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class StopWatchViewModel: ViewModel() {
    /**
     * Ticks since the last reset; pausing does not clear it, so resuming continues from it.
     */
    private var count = 0
    private var compositeDispose: CompositeDisposable = CompositeDisposable()
    val showRating = MutableLiveData<Boolean>()
    val liveDataStopWatchState = MutableLiveData<StopWatchState<Int>>()
    /**
     * Set to the total when a lap is taken and to 0 on reset; the ticking itself does not update
     * it.
     */
    val currentCountLiveData = MutableLiveData<Int>()
    /**
     * The laps, newest first. They are kept here rather than in the screen's adapter, so a view
     * made again shows them all.
     */
    val laps = arrayListOf<DataTimeLap>()

    init {
        liveDataStopWatchState.value = StopWatchState.Start
        currentCountLiveData.value = 0
    }

    fun setActionStopWatch() {
        when (liveDataStopWatchState.value) {
            StopWatchState.Start -> {
                if (count == 0) {
                    startTimer()
                }
            }
            is StopWatchState.Pause -> {
                resumeTimer()
            }
            is StopWatchState.Running -> {
                pauseTimer()
            }
        }
    }

    fun setTimeLapStopWatch() {
        when (liveDataStopWatchState.value) {
            // Taking a lap before starting does nothing.
            StopWatchState.Start -> {

            }
            is StopWatchState.Pause -> {
                // While paused, the lap button acts as reset: the laps, count and state return to
                // their starting values, and showRating is posted true.
                laps.clear()
                currentCountLiveData.value = 0
                resetTimer()
            }
            is StopWatchState.Running -> {
                // Emits the running total, which is also the newest lap.
                laps.add(0, DataTimeLap(count))
                currentCountLiveData.value = count
            }
        }
    }

    private fun startTimer() {
        Observable.interval(10, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe({
                count++
                liveDataStopWatchState.postValue(StopWatchState.Running(count))
            }, {
                it.printStackTrace()
            }).addTo(compositeDispose)
    }

    private fun pauseTimer() {
        liveDataStopWatchState.postValue(StopWatchState.Pause(count))
        compositeDispose.clear()
    }

    private fun resetTimer() {
        liveDataStopWatchState.postValue(StopWatchState.Start)
        showRating.postValue(true)
        compositeDispose.clear()
        count = 0
    }

    private fun resumeTimer() {
        // The state stays Pause until the first new tick posts Running.
        liveDataStopWatchState.postValue(StopWatchState.Pause(count))
        startTimer()
    }

    override fun onCleared() {
        super.onCleared()
        compositeDispose.clear()
    }
}
