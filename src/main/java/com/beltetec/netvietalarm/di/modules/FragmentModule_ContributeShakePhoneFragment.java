/*
 * Makes ShakePhoneFragment injectable: its class key maps to a subcomponent factory that builds
 * one injector per fragment instance, drawing dependencies from the parent graph.
 */
package com.beltetec.netvietalarm.di.modules;

import com.beltetec.netvietalarm.ui.alarmnotify.shakephone.ShakePhoneFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeShakePhoneFragment.ShakePhoneFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeShakePhoneFragment {
  /**
   * Private constructor: the module holds only abstract declarations and is never created.
   */
  private FragmentModule_ContributeShakePhoneFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ShakePhoneFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ShakePhoneFragmentSubcomponent.Factory builder);

  /**
   * No modules are attached, so the fragment's dependencies come only from the parent component.
   */
  @Subcomponent
  public interface ShakePhoneFragmentSubcomponent extends AndroidInjector<ShakePhoneFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ShakePhoneFragment> {}
  }
}
