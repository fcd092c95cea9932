/*
 * Fills the two injector fields of AlarmApplication from Dagger providers. Dagger calls create
 * once and then injectMembers on the application instance. injectMembers reads both providers and
 * passes each value to a static setter. The setters can also be called on their own to set one
 * field with a known value.
 */
package com.beltetec.netvietalarm;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AlarmApplication_MembersInjector implements MembersInjector<AlarmApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider;

  public AlarmApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.mFragmentInjectorProvider = mFragmentInjectorProvider;
  }

  public static MembersInjector<AlarmApplication> create(
      Provider<DispatchingAndroidInjector<Object>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider) {
    return new AlarmApplication_MembersInjector(activityInjectorProvider, mFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(AlarmApplication instance) {
    // Each provider is read at injection time, not in the constructor, so every injectMembers call
    // gets whatever the provider returns at that moment. The activity injector is assigned before
    // the fragment injector.
    injectActivityInjector(instance, activityInjectorProvider.get());
    injectMFragmentInjector(instance, mFragmentInjectorProvider.get());
  }

  public static void injectActivityInjector(AlarmApplication instance,
      DispatchingAndroidInjector<Object> activityInjector) {
    // Writes the field directly, so AlarmApplication.activityInjector must stay visible from this
    // package.
    instance.activityInjector = activityInjector;
  }

  public static void injectMFragmentInjector(AlarmApplication instance,
      DispatchingAndroidInjector<Fragment> mFragmentInjector) {
    // Writes the field directly, so AlarmApplication.mFragmentInjector must stay visible from this
    // package.
    instance.mFragmentInjector = mFragmentInjector;
  }
}
