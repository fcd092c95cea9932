/*
 * Creates AddNoteViewModel objects for Dagger: get() pulls a NoteDao from the held provider and
 * hands it to newInstance, which calls the constructor.
 */
package com.beltetec.netvietalarm.ui.addnote.viewmodel;

import com.beltetec.netvietalarm.data.room.dao.NoteDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddNoteViewModel_Factory implements Factory<AddNoteViewModel> {
  private final Provider<NoteDao> noteDaoProvider;

  public AddNoteViewModel_Factory(Provider<NoteDao> noteDaoProvider) {
    this.noteDaoProvider = noteDaoProvider;
  }

  @Override
  public AddNoteViewModel get() {
    // Each call builds a new view model and asks the provider for the DAO again.
    return newInstance(noteDaoProvider.get());
  }

  public static AddNoteViewModel_Factory create(Provider<NoteDao> noteDaoProvider) {
    return new AddNoteViewModel_Factory(noteDaoProvider);
  }

  public static AddNoteViewModel newInstance(NoteDao noteDao) {
    return new AddNoteViewModel(noteDao);
  }
}
