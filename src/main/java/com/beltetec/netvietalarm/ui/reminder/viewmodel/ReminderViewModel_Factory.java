/*
 * Builds a ReminderViewModel around a NoteDao. get pulls the DAO from the stored provider and
 * hands it to newInstance, which callers that already hold a DAO can call themselves.
 */
package com.beltetec.netvietalarm.ui.reminder.viewmodel;

import com.beltetec.netvietalarm.data.room.dao.NoteDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReminderViewModel_Factory implements Factory<ReminderViewModel> {
  private final Provider<NoteDao> noteDaoProvider;

  public ReminderViewModel_Factory(Provider<NoteDao> noteDaoProvider) {
    this.noteDaoProvider = noteDaoProvider;
  }

  @Override
  public ReminderViewModel get() {
    // Each call yields a new view model, with the DAO fetched now rather than when the factory was
    // built.
    return newInstance(noteDaoProvider.get());
  }

  public static ReminderViewModel_Factory create(Provider<NoteDao> noteDaoProvider) {
    return new ReminderViewModel_Factory(noteDaoProvider);
  }

  public static ReminderViewModel newInstance(NoteDao noteDao) {
    return new ReminderViewModel(noteDao);
  }
}
