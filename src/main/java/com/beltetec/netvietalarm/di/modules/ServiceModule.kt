/*
 * Generates Dagger subcomponents and injectors for NoteService and SnoozeService, so each can get
 * dependencies from the app graph.
 */
package com.beltetec.netvietalarm.di.modules

import com.beltetec.netvietalarm.service.NoteService
import com.beltetec.netvietalarm.service.SnoozeService

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ServiceModule {
    @ContributesAndroidInjector
    abstract fun noteService() : NoteService

    @ContributesAndroidInjector
    abstract fun snoozeService() : SnoozeService
}
