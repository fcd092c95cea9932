/*
 * Builds a CalendarViewModel from a NoteDao. get pulls the DAO from the stored provider at call
 * time and hands it to newInstance, which a caller that already holds a DAO can also use directly.
 */
package com.beltetec.netvietalarm.ui.calendar.viewmodel;

import com.beltetec.netvietalarm.data.room.dao.NoteDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarViewModel_Factory implements Factory<CalendarViewModel> {
  private final Provider<NoteDao> noteDaoProvider;

  public CalendarViewModel_Factory(Provider<NoteDao> noteDaoProvider) {
    this.noteDaoProvider = noteDaoProvider;
  }

  @Override
  public CalendarViewModel get() {
    // Each call builds a new view model, and the DAO is fetched now, not when the factory was
    // created.
    return newInstance(noteDaoProvider.get());
  }

  public static CalendarViewModel_Factory create(Provider<NoteDao> noteDaoProvider) {
    return new CalendarViewModel_Factory(noteDaoProvider);
  }

  public static CalendarViewModel newInstance(NoteDao noteDao) {
    return new CalendarViewModel(noteDao);
  }
}
