/*
 * Injects a ViewModelFactory into a SolvingMathFragment for Dagger: injectMembers asks the stored
 * provider for one and forwards it to injectViewModelFactory, which sets the fragment's field.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.solvingmath;

import com.beltetec.netvietalarm.factory.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SolvingMathFragment_MembersInjector implements MembersInjector<SolvingMathFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SolvingMathFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SolvingMathFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SolvingMathFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SolvingMathFragment instance) {
    // The provider is called once per fragment injected, not once per injector.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SolvingMathFragment instance,
      ViewModelFactory viewModelFactory) {
    // The field is written directly, so it cannot be private, and any previous value is lost.
    instance.viewModelFactory = viewModelFactory;
  }
}
