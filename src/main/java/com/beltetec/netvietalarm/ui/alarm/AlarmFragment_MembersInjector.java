/*
 * Sets the viewModelFactory field on an AlarmFragment for Dagger, taking the factory from the
 * stored provider in injectMembers and writing it through the static injectViewModelFactory
 * helper.
 */
package com.beltetec.netvietalarm.ui.alarm;

import com.beltetec.netvietalarm.factory.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmFragment_MembersInjector implements MembersInjector<AlarmFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AlarmFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AlarmFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AlarmFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AlarmFragment instance) {
    // One provider lookup happens per injected fragment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AlarmFragment instance,
      ViewModelFactory viewModelFactory) {
    // Assigned directly, so the field needs at least package access; the prior value is replaced.
    instance.viewModelFactory = viewModelFactory;
  }
}
