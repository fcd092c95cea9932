/*
 * Gives a ReminderActivity its view model factory. The constructor or create stores a provider,
 * and injectMembers takes one value from it and passes it to a static setter that assigns the
 * activity's field directly.
 */
package com.beltetec.netvietalarm.ui.reminder;

import com.beltetec.netvietalarm.factory.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReminderActivity_MembersInjector implements MembersInjector<ReminderActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ReminderActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ReminderActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ReminderActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ReminderActivity instance) {
    // Only this one field is filled. The provider is asked again on each call, so whether the
    // factory is shared depends on its binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ReminderActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
