/*
 * Generates a Dagger subcomponent and injector for each of five activities, so each can receive
 * dependencies from the app graph.
 */
package com.beltetec.netvietalarm.di.modules

import com.beltetec.netvietalarm.ui.addAlarm.AddAlarmActivity
import com.beltetec.netvietalarm.ui.addnote.AddNoteActivity
import com.beltetec.netvietalarm.ui.alarmnotify.AlarmNotifyActivity
import com.beltetec.netvietalarm.ui.main.MainActivity
import com.beltetec.netvietalarm.ui.reminder.ReminderActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityModule {

    /**
     * MainActivity's subcomponent also installs FragmentModule, so the fragments it hosts can be
     * injected through it.
     */
    @ContributesAndroidInjector(modules = [FragmentModule::class])
    abstract fun contributeMainActivity() : MainActivity

    @ContributesAndroidInjector()
    abstract fun contributeAddNoteActivity() : AddNoteActivity

    @ContributesAndroidInjector()
    abstract fun contributeAddAlarmActivity() : AddAlarmActivity

    @ContributesAndroidInjector()
    abstract fun alarmNotifyActivity() : AlarmNotifyActivity

    @ContributesAndroidInjector()
    abstract fun contributeReminderActivity() : ReminderActivity
}
