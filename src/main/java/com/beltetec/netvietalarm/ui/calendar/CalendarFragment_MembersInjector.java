/*
 * Fills a CalendarFragment's injected fields from two providers, one for the note list adapter and
 * one for the view model factory. The constructor or create captures the providers. injectMembers
 * then asks each provider for a value and passes it to the matching static setter, which writes it
 * straight into the fragment's field. Those setters can also be called on their own to set a
 * single field without going through a provider.
 */
package com.beltetec.netvietalarm.ui.calendar;

import com.beltetec.netvietalarm.factory.ViewModelFactory;
import com.beltetec.netvietalarm.ui.calendar.adapter.AllNoteAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarFragment_MembersInjector implements MembersInjector<CalendarFragment> {
  private final Provider<AllNoteAdapter> allNoteAdapterProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CalendarFragment_MembersInjector(Provider<AllNoteAdapter> allNoteAdapterProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.allNoteAdapterProvider = allNoteAdapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CalendarFragment> create(
      Provider<AllNoteAdapter> allNoteAdapterProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CalendarFragment_MembersInjector(allNoteAdapterProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CalendarFragment instance) {
    // The adapter is set before the factory. Both providers are queried on every injectMembers
    // call, so whether two fragments share an object depends on each provider's binding.
    injectAllNoteAdapter(instance, allNoteAdapterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectAllNoteAdapter(CalendarFragment instance,
      AllNoteAdapter allNoteAdapter) {
    instance.allNoteAdapter = allNoteAdapter;
  }

  public static void injectViewModelFactory(CalendarFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
