/*
 * Injects the viewModelFactory field of an AlarmNotifyActivity for Dagger: injectMembers reads a
 * ViewModelFactory from the stored provider and hands it to the static setter, which can also be
 * called on its own.
 */
package com.beltetec.netvietalarm.ui.alarmnotify;

import com.beltetec.netvietalarm.factory.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmNotifyActivity_MembersInjector implements MembersInjector<AlarmNotifyActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AlarmNotifyActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AlarmNotifyActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AlarmNotifyActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AlarmNotifyActivity instance) {
    // The provider is consulted once per injection call.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AlarmNotifyActivity instance,
      ViewModelFactory viewModelFactory) {
    // Overwrites any value the field already holds.
    instance.viewModelFactory = viewModelFactory;
  }
}
