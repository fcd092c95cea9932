/*
 * Puts a NoteDao into a NoteBootReceiver. injectMembers gets one from the held Provider and hands
 * it to injectNoteDao, which assigns the receiver's field.
 */
package com.beltetec.netvietalarm.receiver;

import com.beltetec.netvietalarm.data.room.dao.NoteDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteBootReceiver_MembersInjector implements MembersInjector<NoteBootReceiver> {
  private final Provider<NoteDao> noteDaoProvider;

  public NoteBootReceiver_MembersInjector(Provider<NoteDao> noteDaoProvider) {
    this.noteDaoProvider = noteDaoProvider;
  }

  /**
   * This static factory has the same effect as the constructor but returns the MembersInjector
   * interface type.
   */
  public static MembersInjector<NoteBootReceiver> create(Provider<NoteDao> noteDaoProvider) {
    return new NoteBootReceiver_MembersInjector(noteDaoProvider);
  }

  @Override
  public void injectMembers(NoteBootReceiver instance) {
    injectNoteDao(instance, noteDaoProvider.get());
  }

  public static void injectNoteDao(NoteBootReceiver instance, NoteDao noteDao) {
    instance.noteDao = noteDao;
  }
}
