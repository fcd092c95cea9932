/*
 * Gives a DefaultNotifyFragment its viewModelFactory when Dagger injects it; injectMembers gets
 * the factory from the provider kept in the constructor and delegates the write to
 * injectViewModelFactory.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.defaults;

import com.beltetec.netvietalarm.factory.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultNotifyFragment_MembersInjector implements MembersInjector<DefaultNotifyFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public DefaultNotifyFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DefaultNotifyFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new DefaultNotifyFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DefaultNotifyFragment instance) {
    // Each injected fragment triggers a separate get() on the provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DefaultNotifyFragment instance,
      ViewModelFactory viewModelFactory) {
    // Direct assignment requires the field to be visible in this package, and earlier values are
    // replaced.
    instance.viewModelFactory = viewModelFactory;
  }
}
