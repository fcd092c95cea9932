/*
 * Generates a Dagger subcomponent and injector for each of the four broadcast receivers listed.
 * Each receiver can then have its @Inject members filled from the app-wide singleton graph.
 */
package com.beltetec.netvietalarm.di.modules

import com.beltetec.netvietalarm.receiver.AlarmBootReceiver
import com.beltetec.netvietalarm.receiver.AlarmReceiver
import com.beltetec.netvietalarm.receiver.HideAlarmReceiver
import com.beltetec.netvietalarm.receiver.NoteBootReceiver

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class BroadcastReceiverModule {
    @ContributesAndroidInjector
    abstract fun alarmReceiver() : AlarmReceiver

    @ContributesAndroidInjector
    abstract fun hideAlarmReceiver() : HideAlarmReceiver

    @ContributesAndroidInjector
    abstract fun alarmBootReceiver() : AlarmBootReceiver

    @ContributesAndroidInjector
    abstract fun noteReceiver( ) : NoteBootReceiver
}
