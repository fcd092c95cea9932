/*
 * Creates AddAlarmViewModel instances on demand. get() pulls an AlarmDao from the held Provider
 * and passes it to newInstance, which calls the view model's constructor.
 */
package com.beltetec.netvietalarm.ui.addAlarm.viewmodel;

import com.beltetec.netvietalarm.data.room.dao.AlarmDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddAlarmViewModel_Factory implements Factory<AddAlarmViewModel> {
  private final Provider<AlarmDao> alarmDaoProvider;

  public AddAlarmViewModel_Factory(Provider<AlarmDao> alarmDaoProvider) {
    this.alarmDaoProvider = alarmDaoProvider;
  }

  @Override
  public AddAlarmViewModel get() {
    // Each call builds a new view model rather than returning a cached one.
    return newInstance(alarmDaoProvider.get());
  }

  public static AddAlarmViewModel_Factory create(Provider<AlarmDao> alarmDaoProvider) {
    return new AddAlarmViewModel_Factory(alarmDaoProvider);
  }

  /**
   * Callers that already hold an AlarmDao can use this and skip the provider.
   */
  public static AddAlarmViewModel newInstance(AlarmDao alarmDao) {
    return new AddAlarmViewModel(alarmDao);
  }
}
