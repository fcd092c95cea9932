/*
 * Fills in the viewModelFactory field of an AddNoteActivity for Dagger: injectMembers fetches a
 * ViewModelFactory from the held provider and passes it to the static setter.
 */
package com.beltetec.netvietalarm.ui.addnote;

import com.beltetec.netvietalarm.factory.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddNoteActivity_MembersInjector implements MembersInjector<AddNoteActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AddNoteActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddNoteActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AddNoteActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddNoteActivity instance) {
    // The provider is queried anew for every injected instance, and its scoping decides whether
    // instances share one factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AddNoteActivity instance,
      ViewModelFactory viewModelFactory) {
    // A direct field write, so the field must not be private; repeat calls overwrite it.
    instance.viewModelFactory = viewModelFactory;
  }
}
