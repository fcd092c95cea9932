/*
 * Gives a GmtFragment its view model factory. A stored provider is asked for one value in
 * injectMembers, and a static setter assigns that value directly to the fragment's field.
 */
package com.beltetec.netvietalarm.ui.timer.clock.gmt;

import com.beltetec.netvietalarm.factory.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GmtFragment_MembersInjector implements MembersInjector<GmtFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public GmtFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GmtFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new GmtFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GmtFragment instance) {
    // Only the factory is injected. Each call queries the provider again, so whether the factory
    // is shared depends on its binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(GmtFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
