/*
 * Makes AddAlarmActivity injectable. The binding maps AddAlarmActivity.class to its subcomponent
 * factory, which creates one injector per activity instance passed to it.
 */
package com.beltetec.netvietalarm.di.modules;

import com.beltetec.netvietalarm.ui.addAlarm.AddAlarmActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ContributeAddAlarmActivity.AddAlarmActivitySubcomponent.class)
public abstract class ActivityModule_ContributeAddAlarmActivity {
  private ActivityModule_ContributeAddAlarmActivity() {}

  /**
   * Lookups use the exact class as key, so a subclass of AddAlarmActivity would need its own
   * entry.
   */
  @Binds
  @IntoMap
  @ClassKey(AddAlarmActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AddAlarmActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface AddAlarmActivitySubcomponent extends AndroidInjector<AddAlarmActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddAlarmActivity> {}
  }
}
