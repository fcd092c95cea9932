/*
 * Fills an AlarmReceiver's alarmDao field with a value from the stored Provider. injectMembers
 * fetches the value, and the static injectAlarmDao writes it.
 */
package com.beltetec.netvietalarm.receiver;

import com.beltetec.netvietalarm.data.room.dao.AlarmDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
  private final Provider<AlarmDao> alarmDaoProvider;

  public AlarmReceiver_MembersInjector(Provider<AlarmDao> alarmDaoProvider) {
    this.alarmDaoProvider = alarmDaoProvider;
  }

  public static MembersInjector<AlarmReceiver> create(Provider<AlarmDao> alarmDaoProvider) {
    return new AlarmReceiver_MembersInjector(alarmDaoProvider);
  }

  @Override
  public void injectMembers(AlarmReceiver instance) {
    // Each receiver instance triggers its own get() call, so any scoping comes from the provider
    // and not from this class.
    injectAlarmDao(instance, alarmDaoProvider.get());
  }

  public static void injectAlarmDao(AlarmReceiver instance, AlarmDao alarmDao) {
    instance.alarmDao = alarmDao;
  }
}
