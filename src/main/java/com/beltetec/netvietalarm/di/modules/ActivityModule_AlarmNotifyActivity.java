/*
 * Registers AlarmNotifyActivity for member injection by placing a subcomponent factory into the
 * class-keyed map of injector factories. A lookup by AlarmNotifyActivity.class then builds a fresh
 * subcomponent that injects that one activity.
 */
package com.beltetec.netvietalarm.di.modules;

import com.beltetec.netvietalarm.ui.alarmnotify.AlarmNotifyActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_AlarmNotifyActivity.AlarmNotifyActivitySubcomponent.class)
public abstract class ActivityModule_AlarmNotifyActivity {
  /**
   * The private constructor keeps the module from being instantiated, since it only declares
   * bindings.
   */
  private ActivityModule_AlarmNotifyActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AlarmNotifyActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AlarmNotifyActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface AlarmNotifyActivitySubcomponent extends AndroidInjector<AlarmNotifyActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AlarmNotifyActivity> {}
  }
}
