/*
 * Contributes GmtFragment to the injector factory map. A lookup by GmtFragment.class builds its
 * subcomponent and injects that fragment.
 */
package com.beltetec.netvietalarm.di.modules;

import com.beltetec.netvietalarm.ui.timer.clock.gmt.GmtFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeGmtFragment.GmtFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeGmtFragment {
  private FragmentModule_ContributeGmtFragment() {}

  /**
   * Binding the factory into the map is what makes GmtFragment injectable; without this entry, no
   * injector is found for that class.
   */
  @Binds
  @IntoMap
  @ClassKey(GmtFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GmtFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface GmtFragmentSubcomponent extends AndroidInjector<GmtFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GmtFragment> {}
  }
}
