/*
 * Registers DefaultNotifyFragment for member injection. Its class key leads to a subcomponent
 * factory that creates one injector per fragment instance handed to it.
 */
package com.beltetec.netvietalarm.di.modules;

import com.beltetec.netvietalarm.ui.alarmnotify.defaults.DefaultNotifyFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeDefaultNotifyFragment.DefaultNotifyFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeDefaultNotifyFragment {
  private FragmentModule_ContributeDefaultNotifyFragment() {}

  @Binds
  @IntoMap
  @ClassKey(DefaultNotifyFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DefaultNotifyFragmentSubcomponent.Factory builder);

  /**
   * Lists no modules, so any DefaultNotifyFragment dependency must already be bound in the
   * enclosing component.
   */
  @Subcomponent
  public interface DefaultNotifyFragmentSubcomponent extends AndroidInjector<DefaultNotifyFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DefaultNotifyFragment> {}
  }
}
