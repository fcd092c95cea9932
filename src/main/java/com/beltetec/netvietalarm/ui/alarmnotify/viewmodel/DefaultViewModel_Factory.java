/*
 * Makes DefaultViewModel objects for Dagger: get() takes an AlarmDao from the held provider and
 * passes it to newInstance, which invokes the constructor.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.viewmodel;

import com.beltetec.netvietalarm.data.room.dao.AlarmDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultViewModel_Factory implements Factory<DefaultViewModel> {
  private final Provider<AlarmDao> alarmDaoProvider;

  public DefaultViewModel_Factory(Provider<AlarmDao> alarmDaoProvider) {
    this.alarmDaoProvider = alarmDaoProvider;
  }

  @Override
  public DefaultViewModel get() {
    // Every call gives a distinct view model and a fresh provider lookup for the DAO.
    return newInstance(alarmDaoProvider.get());
  }

  public static DefaultViewModel_Factory create(Provider<AlarmDao> alarmDaoProvider) {
    return new DefaultViewModel_Factory(alarmDaoProvider);
  }

  public static DefaultViewModel newInstance(AlarmDao alarmDao) {
    return new DefaultViewModel(alarmDao);
  }
}
