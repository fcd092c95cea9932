/*
 * Produces ShakePhoneViewModel instances for Dagger; get() reads an AlarmDao from the stored
 * provider and newInstance wraps it in a new view model, and newInstance also works without a
 * provider.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.viewmodel;

import com.beltetec.netvietalarm.data.room.dao.AlarmDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShakePhoneViewModel_Factory implements Factory<ShakePhoneViewModel> {
  private final Provider<AlarmDao> alarmDaoProvider;

  public ShakePhoneViewModel_Factory(Provider<AlarmDao> alarmDaoProvider) {
    this.alarmDaoProvider = alarmDaoProvider;
  }

  @Override
  public ShakePhoneViewModel get() {
    // No instance is reused across calls.
    return newInstance(alarmDaoProvider.get());
  }

  public static ShakePhoneViewModel_Factory create(Provider<AlarmDao> alarmDaoProvider) {
    return new ShakePhoneViewModel_Factory(alarmDaoProvider);
  }

  public static ShakePhoneViewModel newInstance(AlarmDao alarmDao) {
    return new ShakePhoneViewModel(alarmDao);
  }
}
