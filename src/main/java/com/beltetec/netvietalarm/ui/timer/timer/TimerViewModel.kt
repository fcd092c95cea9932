/*
 * Runs a countdown and publishes its phase and progress to observers as (remaining, total) pairs
 * in one LiveData. initTimer loads a duration, and setActionTimer moves between running and paused
 * based on the current state. Each tick decrements the shared count and posts Running, while
 * finishing or resetting posts Stopped.
 */
package com.beltetec.netvietalarm.ui.timer.timer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beltetec.netvietalarm.ui.Logger

class TimerViewModel : ViewModel() {

    /**
     * Starting at Stopped gives setActionTimer a defined state before initTimer runs.
     */
    val liveDataTimerState = MutableLiveData<TimerState<Pair<Int, Int>>>().apply {
        value = TimerState.Stopped
    }

    private var timer: CountDownTimer? = null

    private var count = 0

    private var total = 0

    fun initTimer(durationTimer: Int){
        total = durationTimer
        count = total
        // postValue applies on the main thread later, so liveDataTimerState.value may still show
        // the old state right after this call.
        liveDataTimerState.postValue(TimerState.Init(Pair(total, total)))
        timer?.cancel()
    }

    fun setActionTimer(){
        Logger.printDebug("setActionTimer ===========${liveDataTimerState.value}")
        when (liveDataTimerState.value) {
            is TimerState.Running -> {
                pauseTimer()
            }

            is TimerState.Stopped -> {
                // After resetTimer, count is 0 and nothing starts. Otherwise the countdown starts
                // without posting Running, and the state stays Stopped until the first tick.
                if (count > 0){
                    startTimer()
                }
            }

            is TimerState.Paused -> {
                resumeTimer()
            }

            is TimerState.Init -> {
                resumeTimer()
            }
        }
    }

    private fun pauseTimer() {
        liveDataTimerState.postValue(
            TimerState.Paused(Pair(count, total))
        )
        timer?.cancel()
    }

    private fun resumeTimer() {
        liveDataTimerState.postValue(
            TimerState.Running(Pair(count, total))
        )
        startTimer()
    }

    private fun onTimerFinished() {
        liveDataTimerState.postValue(
            TimerState.Stopped
        )
    }

    fun resetTimer() {
        liveDataTimerState.postValue(TimerState.Stopped)
        timer?.cancel()
        count = 0
    }

    private fun startTimer() {
        // Cancelling first ensures only one countdown ever ticks and decrements count.
        timer?.cancel()

        timer = object : CountDownTimer(count) {
            override fun onFinish() {
                onTimerFinished()
                Logger.printDebug("-----finish")
            }

            override fun onTick(tickValue: Long) {
                // Each tick removes one from count, whatever tickValue holds. For example, with
                // total 300, the first tick posts Running(299, 300).
                count--
                Logger.printDebug("-----count=$count")
                liveDataTimerState.postValue(
                    TimerState.Running(Pair(count, total))
                )
            }
        }
        timer?.start()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown when the ViewModel is discarded.
        timer?.cancel()
    }
}
