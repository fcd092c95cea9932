/*
 * Fills a HomeFragment's injected fields, the shared note list adapter and the view model factory,
 * from two providers held since construction. injectMembers fetches one value from each provider
 * and passes it to a static setter that assigns the fragment's field directly. The static setters
 * also let a caller set one field by hand.
 */
package com.beltetec.netvietalarm.ui.home;

import com.beltetec.netvietalarm.factory.ViewModelFactory;
import com.beltetec.netvietalarm.ui.calendar.adapter.AllNoteAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<AllNoteAdapter> allNoteAdapterProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public HomeFragment_MembersInjector(Provider<AllNoteAdapter> allNoteAdapterProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.allNoteAdapterProvider = allNoteAdapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<AllNoteAdapter> allNoteAdapterProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new HomeFragment_MembersInjector(allNoteAdapterProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // The order is adapter first, then factory. Each call asks both providers again, so whether
    // the objects are shared or fresh depends on how they are bound.
    injectAllNoteAdapter(instance, allNoteAdapterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectAllNoteAdapter(HomeFragment instance, AllNoteAdapter allNoteAdapter) {
    instance.allNoteAdapter = allNoteAdapter;
  }

  public static void injectViewModelFactory(HomeFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
