/*
 * Builds AlarmViewModel objects for Dagger by taking an AlarmDao from the stored provider in get()
 * and passing it through newInstance to the constructor.
 */
package com.beltetec.netvietalarm.ui.alarm.viewmodel;

import com.beltetec.netvietalarm.data.room.dao.AlarmDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmViewModel_Factory implements Factory<AlarmViewModel> {
  private final Provider<AlarmDao> alarmDaoProvider;

  public AlarmViewModel_Factory(Provider<AlarmDao> alarmDaoProvider) {
    this.alarmDaoProvider = alarmDaoProvider;
  }

  @Override
  public AlarmViewModel get() {
    // No caching here: every call yields a separate view model.
    return newInstance(alarmDaoProvider.get());
  }

  public static AlarmViewModel_Factory create(Provider<AlarmDao> alarmDaoProvider) {
    return new AlarmViewModel_Factory(alarmDaoProvider);
  }

  public static AlarmViewModel newInstance(AlarmDao alarmDao) {
    return new AlarmViewModel(alarmDao);
  }
}
