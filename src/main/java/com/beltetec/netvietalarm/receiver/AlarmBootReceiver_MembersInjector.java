/*
 * Sets the alarmDao field of an AlarmBootReceiver. injectMembers takes a value from the held
 * Provider on each call and passes it to the static setter. Callers that already hold an AlarmDao
 * can call that setter directly.
 */
package com.beltetec.netvietalarm.receiver;

import com.beltetec.netvietalarm.data.room.dao.AlarmDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmBootReceiver_MembersInjector implements MembersInjector<AlarmBootReceiver> {
  private final Provider<AlarmDao> alarmDaoProvider;

  public AlarmBootReceiver_MembersInjector(Provider<AlarmDao> alarmDaoProvider) {
    this.alarmDaoProvider = alarmDaoProvider;
  }

  public static MembersInjector<AlarmBootReceiver> create(Provider<AlarmDao> alarmDaoProvider) {
    return new AlarmBootReceiver_MembersInjector(alarmDaoProvider);
  }

  @Override
  public void injectMembers(AlarmBootReceiver instance) {
    // get() runs on each injection; whether each call returns the same AlarmDao depends on how the
    // provider is scoped.
    injectAlarmDao(instance, alarmDaoProvider.get());
  }

  public static void injectAlarmDao(AlarmBootReceiver instance, AlarmDao alarmDao) {
    instance.alarmDao = alarmDao;
  }
}
