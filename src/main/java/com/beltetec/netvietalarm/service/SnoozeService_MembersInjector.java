/*
 * Gives a SnoozeService its AlarmDao. The Provider is held from construction, and each
 * injectMembers call reads it once and assigns the result through injectAlarmDao.
 */
package com.beltetec.netvietalarm.service;

import com.beltetec.netvietalarm.data.room.dao.AlarmDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SnoozeService_MembersInjector implements MembersInjector<SnoozeService> {
  private final Provider<AlarmDao> alarmDaoProvider;

  public SnoozeService_MembersInjector(Provider<AlarmDao> alarmDaoProvider) {
    this.alarmDaoProvider = alarmDaoProvider;
  }

  public static MembersInjector<SnoozeService> create(Provider<AlarmDao> alarmDaoProvider) {
    return new SnoozeService_MembersInjector(alarmDaoProvider);
  }

  @Override
  public void injectMembers(SnoozeService instance) {
    injectAlarmDao(instance, alarmDaoProvider.get());
  }

  /**
   * A direct field assignment, usable on its own when an AlarmDao is already at hand.
   */
  public static void injectAlarmDao(SnoozeService instance, AlarmDao alarmDao) {
    instance.alarmDao = alarmDao;
  }
}
