/*
 * Generates a Dagger injector for each of eight fragments: home, calendar, GMT clock, alarm and
 * the four alarm-notify screens. The module is installed both in AppComponent and in
 * MainActivity's subcomponent, so these fragments can be injected from either graph.
 */
package com.beltetec.netvietalarm.di.modules

import com.beltetec.netvietalarm.ui.alarm.AlarmFragment
import com.beltetec.netvietalarm.ui.alarmnotify.defaults.DefaultNotifyFragment
import com.beltetec.netvietalarm.ui.alarmnotify.shakephone.ShakePhoneFragment
import com.beltetec.netvietalarm.ui.alarmnotify.solvingmath.SolvingMathFragment
import com.beltetec.netvietalarm.ui.alarmnotify.takephoto.TakePhotoFragment
import com.beltetec.netvietalarm.ui.calendar.CalendarFragment
import com.beltetec.netvietalarm.ui.home.HomeFragment
import com.beltetec.netvietalarm.ui.timer.clock.gmt.GmtFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Every method is abstract, and Dagger generates the subcomponents at compile time, so a fragment
 * left out of this list has no injector in these graphs.
 */
@Module
abstract class FragmentModule {

   @ContributesAndroidInjector
   abstract fun contributeHomeFragment() : HomeFragment


    //calendar
    @ContributesAndroidInjector
    abstract fun contributeCalendarFragment() : CalendarFragment


    //gmt timer
    @ContributesAndroidInjector
    abstract fun contributeGmtFragment() : GmtFragment

    // alarm
    @ContributesAndroidInjector
    abstract fun contributeAlarmFragment() : AlarmFragment

    //alarm notify
    @ContributesAndroidInjector
    abstract fun contributeDefaultNotifyFragment() : DefaultNotifyFragment

    /**
     * ShakePhone, SolvingMath and TakePhoto each get their own injector, separate from the default
     * notify fragment above.
     */
    @ContributesAndroidInjector
    abstract fun contributeShakePhoneFragment() : ShakePhoneFragment

    @ContributesAndroidInjector
    abstract fun contributeSolvingMathFragment() : SolvingMathFragment

    @ContributesAndroidInjector
    abstract fun contributeTakeAPhotoFragment() : TakePhotoFragment
}
