/*
 * Injects a ViewModelFactory into AddAlarmActivity. The Provider passed to the constructor or
 * create is kept; each injectMembers call takes a factory from it and stores it in the activity's
 * viewModelFactory field.
 */
package com.beltetec.netvietalarm.ui.addAlarm;

import com.beltetec.netvietalarm.factory.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAlarmActivity_MembersInjector implements MembersInjector<AddAlarmActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AddAlarmActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddAlarmActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AddAlarmActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddAlarmActivity instance) {
    // The field must be set before the activity uses viewModelFactory; the value is read from the
    // provider at this point and not earlier.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      AddAlarmActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
