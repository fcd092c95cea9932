/*
 * Maps CalendarFragment.class to a subcomponent factory, so each CalendarFragment instance can be
 * injected through its own short-lived injector.
 */
package com.beltetec.netvietalarm.di.modules;

import com.beltetec.netvietalarm.ui.calendar.CalendarFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeCalendarFragment.CalendarFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeCalendarFragment {
  private FragmentModule_ContributeCalendarFragment() {}

  /**
   * The map value is the subcomponent factory; the entry must carry the exact fragment class as
   * key to be found.
   */
  @Binds
  @IntoMap
  @ClassKey(CalendarFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CalendarFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CalendarFragmentSubcomponent extends AndroidInjector<CalendarFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CalendarFragment> {}
  }
}
