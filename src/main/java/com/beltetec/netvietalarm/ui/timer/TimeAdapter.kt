package com.beltetec.netvietalarm.ui.timer

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.beltetec.netvietalarm.ui.timer.clock.ClockFragment
import com.beltetec.netvietalarm.ui.timer.stopwatch.StopwatchFragment
import com.beltetec.netvietalarm.ui.timer.timer.TimerFragment

class TimeAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Position 0 is the clock, 1 is the stopwatch and every other position is the timer. Each call
     * returns a new instance with an empty arguments Bundle, as the pager needs.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                ClockFragment().apply {
                    arguments = Bundle();
                }
            }
            1 -> {
                StopwatchFragment().apply {
                    arguments = Bundle();
                }
            }
            else -> {
                TimerFragment().apply { arguments = Bundle() };
            }
        }
    }

    /**
     * This count must match the three branches here and the three tab titles in TimeFragment.
     */
    override fun getItemCount(): Int = 3

}
