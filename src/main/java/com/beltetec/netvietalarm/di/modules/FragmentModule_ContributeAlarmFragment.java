/*
 * Contributes AlarmFragment to the class-keyed injector factory map. Injecting an AlarmFragment
 * builds a subcomponent for that fragment alone.
 */
package com.beltetec.netvietalarm.di.modules;

import com.beltetec.netvietalarm.ui.alarm.AlarmFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeAlarmFragment.AlarmFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeAlarmFragment {
  private FragmentModule_ContributeAlarmFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AlarmFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AlarmFragmentSubcomponent.Factory builder);

  /**
   * An empty subcomponent, so AlarmFragment receives only bindings reachable from its parent
   * graph.
   */
  @Subcomponent
  public interface AlarmFragmentSubcomponent extends AndroidInjector<AlarmFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AlarmFragment> {}
  }
}
