package com.beltetec.netvietalarm.ui.timer

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.beltetec.netvietalarm.ui.timer.clock.ClockFragment
import com.beltetec.netvietalarm.ui.timer.stopwatch.StopwatchFragment
import com.beltetec.netvietalarm.ui.timer.timer.TimerFragment

class TimeAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val clockFragment = ClockFragment()
    private val stopwatchFragment = StopwatchFragment()
    private val timerFragment = TimerFragment()
    /**
     * Position 0 is the clock, 1 is the stopwatch and every other position is the timer. Each call
     * returns the same instance with a fresh, empty arguments Bundle.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                clockFragment.apply {
                    arguments = Bundle();
                }
            }
            1 -> {
                stopwatchFragment.apply {
                    arguments = Bundle();
                }
            }
            else -> {
                timerFragment.apply { arguments = Bundle() };
            }
        }
    }

    /**
     * This count must match the three branches here and the three tab titles in TimeFragment.
     */
    override fun getItemCount(): Int = 3

}
