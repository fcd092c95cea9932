/*
 * Supplies a TakePhotoFragment's viewModelFactory field for Dagger; injectMembers gets the factory
 * from the provider held since construction and passes it to the static setter.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.takephoto;

import com.beltetec.netvietalarm.factory.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakePhotoFragment_MembersInjector implements MembersInjector<TakePhotoFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public TakePhotoFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TakePhotoFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new TakePhotoFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TakePhotoFragment instance) {
    // Fetches from the provider on each call.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TakePhotoFragment instance,
      ViewModelFactory viewModelFactory) {
    // Straight field assignment that replaces any factory set earlier; the field must not be
    // private.
    instance.viewModelFactory = viewModelFactory;
  }
}
