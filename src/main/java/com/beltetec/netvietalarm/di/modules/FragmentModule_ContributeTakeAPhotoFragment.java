/*
 * Adds TakePhotoFragment to Dagger's class-keyed map of injector factories. When a
 * TakePhotoFragment asks for injection, the dagger.android lookup finds this entry and builds the
 * nested subcomponent to set its members.
 */
package com.beltetec.netvietalarm.di.modules;

import com.beltetec.netvietalarm.ui.alarmnotify.takephoto.TakePhotoFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        FragmentModule_ContributeTakeAPhotoFragment.TakePhotoFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeTakeAPhotoFragment {
  private FragmentModule_ContributeTakeAPhotoFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TakePhotoFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TakePhotoFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent lists no modules of its own, so it can supply the fragment only with bindings
   * it inherits from its parent component.
   */
  @Subcomponent
  public interface TakePhotoFragmentSubcomponent extends AndroidInjector<TakePhotoFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TakePhotoFragment> {}
  }
}
