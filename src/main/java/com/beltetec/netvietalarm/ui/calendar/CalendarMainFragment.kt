/*
 * Hosts the fragment_calendar_main layout with no data, ads or back handling of its own; every
 * BaseFragment hook is left empty, so a back press here is consumed without action.
 */
package com.beltetec.netvietalarm.ui.calendar

import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.ui.base.BaseFragment

class CalendarMainFragment : BaseFragment() {
    override fun provideLayoutSource(): Int {
        return R.layout.fragment_calendar_main
    }

    override fun dataReceive() {

    }

    override fun fragmentBackPress() {
    }

    override fun loadAdmobConfig() {
    }

    override fun loadFbConfig() {
    }

    companion object {
        fun getInstance(): CalendarMainFragment {
            return CalendarMainFragment()
        }
    }

}
