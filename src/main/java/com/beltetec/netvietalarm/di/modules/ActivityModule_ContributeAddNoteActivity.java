/*
 * Adds AddNoteActivity to the map of injector factories. A lookup with that class yields a factory
 * that builds a subcomponent for one activity instance.
 */
package com.beltetec.netvietalarm.di.modules;

import com.beltetec.netvietalarm.ui.addnote.AddNoteActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ContributeAddNoteActivity.AddNoteActivitySubcomponent.class)
public abstract class ActivityModule_ContributeAddNoteActivity {
  private ActivityModule_ContributeAddNoteActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AddNoteActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AddNoteActivitySubcomponent.Factory builder);

  /**
   * No modules are listed, so this subcomponent can inject only what its parent graph already
   * provides.
   */
  @Subcomponent
  public interface AddNoteActivitySubcomponent extends AndroidInjector<AddNoteActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddNoteActivity> {}
  }
}
