/*
 * Hosts a three-page ViewPager2 that shows the clock, stopwatch and timer screens, with a tab
 * strip linked to the pager. onViewCreated builds the TimeAdapter and attaches it. It then lets
 * TabLayoutMediator label each tab and log an analytics event, and only after that hands off to
 * the base class's onViewCreated.
 */
package com.beltetec.netvietalarm.ui.timer

import android.os.Bundle
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.ui.base.BaseFragment

class TimeFragment : BaseFragment() {
    private lateinit var timeAdapter: TimeAdapter
    private lateinit var viewPager: ViewPager2

    companion object {
        /**
         * The arguments Bundle is left empty, and onCreate reads nothing from it.
         */
        fun newInstance(): TimeFragment {
            val args = Bundle()
            val fragment = TimeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun provideLayoutSource(): Int {
        return R.layout.fragment_time
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        timeAdapter = TimeAdapter(this)
        viewPager = requireView().findViewById(R.id.viewpager2_fragment_time)
        viewPager.adapter = timeAdapter;
        // With three pages and a limit of 3 on each side, all three fragments stay created instead
        // of being rebuilt when the user swipes.
        viewPager.offscreenPageLimit = 3;
        //TAB LAYOUT
        TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.tablayout_fragment_time),
            viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            when (position) {
                // The mediator runs this callback when it builds the tabs, at attach and whenever
                // the adapter's data changes, so these events are logged then and not on user
                // taps.
                0 -> {
                    tab.text = "Clock"
                    firebaseAnalytics.logEvent("click_clock", null)
                }
                1 -> {
                    tab.text = "Stopwatch"
                    firebaseAnalytics.logEvent("click_stopwatch", null)
                }
                2 -> {
                    tab.text = "Timer"
                    firebaseAnalytics.logEvent("click_timer", null)
                }
            }
        }.attach()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun fragmentBackPress() {
    }

    override fun loadFbConfig() {
    }

    override fun loadAdmobConfig() {
    }

    override fun dataReceive() {
    }
}
