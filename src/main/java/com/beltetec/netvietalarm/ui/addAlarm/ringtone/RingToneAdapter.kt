/*
 * Feeds the two ringtone tabs to a ViewPager2. Position 0 is AlarmLibraryFragment and every other
 * position is MyLibraryFragment.
 */
package com.beltetec.netvietalarm.ui.addAlarm.ringtone

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beltetec.netvietalarm.ui.addAlarm.ringtone.libaryringtone.AlarmLibraryFragment
import com.beltetec.netvietalarm.ui.addAlarm.ringtone.libaryringtone.MyLibraryFragment

class RingToneAdapter(fa: FragmentActivity) :
    FragmentStateAdapter(fa) {

    /**
     * Each tab is a single instance created along with the adapter, so createFragment returns the
     * same object every time it is asked for that position.
     */
    private val alarmLibraryFragment = AlarmLibraryFragment()
    private val myLibraryFragment = MyLibraryFragment()

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        var fragment: Fragment
        when (position) {
            0 -> {
                // Every call overwrites the arguments with an empty Bundle. The fragments take
                // their data from the activity's intent, not from these arguments.
                alarmLibraryFragment.arguments = Bundle()
                fragment = alarmLibraryFragment
            }
            else -> {
                myLibraryFragment.arguments = Bundle()
                fragment = myLibraryFragment
            }
        }

        return fragment
    }


}
