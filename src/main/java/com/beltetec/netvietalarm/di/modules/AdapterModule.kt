/*
 * Generates a Dagger subcomponent and injector for AllNoteAdapter, letting it draw dependencies
 * from the app graph.
 */
package com.beltetec.netvietalarm.di.modules

import com.beltetec.netvietalarm.ui.calendar.adapter.AllNoteAdapter

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class AdapterModule {
    @ContributesAndroidInjector()
    abstract fun contributeAllNoteAdapter() : AllNoteAdapter
}
