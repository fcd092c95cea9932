/*
 * Sets the noteDao field of a NoteService. injectMembers asks the Provider for a NoteDao on each
 * call and writes it through the static setter.
 */
package com.beltetec.netvietalarm.service;

import com.beltetec.netvietalarm.data.room.dao.NoteDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteService_MembersInjector implements MembersInjector<NoteService> {
  private final Provider<NoteDao> noteDaoProvider;

  public NoteService_MembersInjector(Provider<NoteDao> noteDaoProvider) {
    this.noteDaoProvider = noteDaoProvider;
  }

  public static MembersInjector<NoteService> create(Provider<NoteDao> noteDaoProvider) {
    return new NoteService_MembersInjector(noteDaoProvider);
  }

  @Override
  public void injectMembers(NoteService instance) {
    // Nothing is stored between calls; every injection gets its value from the provider again.
    injectNoteDao(instance, noteDaoProvider.get());
  }

  public static void injectNoteDao(NoteService instance, NoteDao noteDao) {
    instance.noteDao = noteDao;
  }
}
