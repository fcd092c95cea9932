/*
 * Creates TakePhotoViewModel objects for Dagger: get() takes an AlarmDao from the stored provider
 * and routes it through newInstance to the constructor.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.viewmodel;

import com.beltetec.netvietalarm.data.room.dao.AlarmDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TakePhotoViewModel_Factory implements Factory<TakePhotoViewModel> {
  private final Provider<AlarmDao> alarmDaoProvider;

  public TakePhotoViewModel_Factory(Provider<AlarmDao> alarmDaoProvider) {
    this.alarmDaoProvider = alarmDaoProvider;
  }

  @Override
  public TakePhotoViewModel get() {
    // Each call constructs a separate view model after a fresh get() on the provider.
    return newInstance(alarmDaoProvider.get());
  }

  public static TakePhotoViewModel_Factory create(Provider<AlarmDao> alarmDaoProvider) {
    return new TakePhotoViewModel_Factory(alarmDaoProvider);
  }

  public static TakePhotoViewModel newInstance(AlarmDao alarmDao) {
    return new TakePhotoViewModel(alarmDao);
  }
}
