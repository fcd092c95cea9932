/*
 * Gives a HideAlarmReceiver its AlarmDao. The constructor or create keeps a Provider, and each
 * injectMembers call pulls one value from it and assigns it through the static setter.
 */
package com.beltetec.netvietalarm.receiver;

import com.beltetec.netvietalarm.data.room.dao.AlarmDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HideAlarmReceiver_MembersInjector implements MembersInjector<HideAlarmReceiver> {
  private final Provider<AlarmDao> alarmDaoProvider;

  public HideAlarmReceiver_MembersInjector(Provider<AlarmDao> alarmDaoProvider) {
    this.alarmDaoProvider = alarmDaoProvider;
  }

  public static MembersInjector<HideAlarmReceiver> create(Provider<AlarmDao> alarmDaoProvider) {
    return new HideAlarmReceiver_MembersInjector(alarmDaoProvider);
  }

  @Override
  public void injectMembers(HideAlarmReceiver instance) {
    injectAlarmDao(instance, alarmDaoProvider.get());
  }

  /**
   * The field is written directly, which needs alarmDao to be visible from this package; a null
   * argument is stored unchanged.
   */
  public static void injectAlarmDao(HideAlarmReceiver instance, AlarmDao alarmDao) {
    instance.alarmDao = alarmDao;
  }
}
