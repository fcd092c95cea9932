/*
 * Builds a HomeViewModel backed by a NoteDao. get asks the provider for the DAO on each call and
 * passes it to newInstance, which callers can use directly when they already hold a DAO.
 */
package com.beltetec.netvietalarm.ui.home;

import com.beltetec.netvietalarm.data.room.dao.NoteDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<NoteDao> noteDaoProvider;

  public HomeViewModel_Factory(Provider<NoteDao> noteDaoProvider) {
    this.noteDaoProvider = noteDaoProvider;
  }

  @Override
  public HomeViewModel get() {
    // Produces a new view model on every call, with the DAO taken at this moment rather than when
    // the factory was created.
    return newInstance(noteDaoProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<NoteDao> noteDaoProvider) {
    return new HomeViewModel_Factory(noteDaoProvider);
  }

  public static HomeViewModel newInstance(NoteDao noteDao) {
    return new HomeViewModel(noteDao);
  }
}
