/*
 * Registers AllNoteAdapter in the map of injector factories, so an adapter instance can have its
 * members injected through its own subcomponent, the same way activities are.
 */
package com.beltetec.netvietalarm.di.modules;

import com.beltetec.netvietalarm.ui.calendar.adapter.AllNoteAdapter;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AdapterModule_ContributeAllNoteAdapter.AllNoteAdapterSubcomponent.class)
public abstract class AdapterModule_ContributeAllNoteAdapter {
  private AdapterModule_ContributeAllNoteAdapter() {}

  /**
   * Keyed by AllNoteAdapter.class, this entry is found only when injection is requested for an
   * instance of exactly that class.
   */
  @Binds
  @IntoMap
  @ClassKey(AllNoteAdapter.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AllNoteAdapterSubcomponent.Factory builder);

  @Subcomponent
  public interface AllNoteAdapterSubcomponent extends AndroidInjector<AllNoteAdapter> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AllNoteAdapter> {}
  }
}
