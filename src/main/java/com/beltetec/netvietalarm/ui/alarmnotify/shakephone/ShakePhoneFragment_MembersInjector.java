/*
 * Assigns a ViewModelFactory to a ShakePhoneFragment's viewModelFactory field for Dagger, fetching
 * it from the held provider in injectMembers and storing it via the static helper.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.shakephone;

import com.beltetec.netvietalarm.factory.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShakePhoneFragment_MembersInjector implements MembersInjector<ShakePhoneFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ShakePhoneFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ShakePhoneFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ShakePhoneFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ShakePhoneFragment instance) {
    // get() runs anew for every fragment passed in.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ShakePhoneFragment instance,
      ViewModelFactory viewModelFactory) {
    // Plain field store; calling it twice leaves the second factory in place.
    instance.viewModelFactory = viewModelFactory;
  }
}
