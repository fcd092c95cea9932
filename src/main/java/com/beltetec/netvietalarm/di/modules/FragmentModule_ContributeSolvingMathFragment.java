/*
 * Adds SolvingMathFragment to Dagger's multibound map of injector factories keyed by class. The
 * dagger.android injection code can then find that class in the map and use the subcomponent
 * declared here to fill the fragment's injected members.
 */
package com.beltetec.netvietalarm.di.modules;

import com.beltetec.netvietalarm.ui.alarmnotify.solvingmath.SolvingMathFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        FragmentModule_ContributeSolvingMathFragment.SolvingMathFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeSolvingMathFragment {
  /**
   * The private constructor means the module can't be subclassed from outside; Dagger reads only
   * its abstract declarations.
   */
  private FragmentModule_ContributeSolvingMathFragment() {}

  /**
   * This has no body, so it makes the subcomponent's Factory the map value under the fragment's
   * class key.
   */
  @Binds
  @IntoMap
  @ClassKey(SolvingMathFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SolvingMathFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SolvingMathFragmentSubcomponent
      extends AndroidInjector<SolvingMathFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SolvingMathFragment> {}
  }
}
