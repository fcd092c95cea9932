/*
 * Registers MainActivity for injection through a subcomponent that also carries FragmentModule.
 * This lets fragment injectors be resolved inside the activity's own child graph.
 */
package com.beltetec.netvietalarm.di.modules;

import com.beltetec.netvietalarm.ui.main.MainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ContributeMainActivity.MainActivitySubcomponent.class)
public abstract class ActivityModule_ContributeMainActivity {
  private ActivityModule_ContributeMainActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Factory builder);

  /**
   * Listing FragmentModule puts its bindings inside each MainActivity subcomponent, so they are
   * reachable from this child graph and not from the other activities' subcomponents.
   */
  @Subcomponent(modules = FragmentModule.class)
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }
}
