/*
 * Supplies the four pages of a ViewPager2 by position: home at 0, alarm at 1, timer at 2 and
 * calendar at 3.
 */
package com.beltetec.netvietalarm.ui.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beltetec.netvietalarm.ui.alarm.AlarmFragment
import com.beltetec.netvietalarm.ui.calendar.CalendarMainFragment
import com.beltetec.netvietalarm.ui.home.HomeFragment
import com.beltetec.netvietalarm.ui.timer.TimeFragment

class PagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                HomeFragment.getInstance()
            }
            1 -> {
                AlarmFragment.getInstance()
            }
            2 -> {
                TimeFragment.newInstance()
            }
            // Any other position falls back to the alarm page. With a count of 4, the pager asks
            // only for positions 0 to 3.
            3 -> CalendarMainFragment.getInstance()
            else -> AlarmFragment.getInstance()
        }
    }

    /**
     * Must stay equal to the number of explicit cases in createFragment.
     */
    override fun getItemCount(): Int = 4
}
