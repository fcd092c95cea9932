/*
 * Builds SolvingMathViewModel objects for Dagger, with get() fetching an AlarmDao from the held
 * provider and newInstance passing it to the constructor.
 */
package com.beltetec.netvietalarm.ui.alarmnotify.viewmodel;

import com.beltetec.netvietalarm.data.room.dao.AlarmDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SolvingMathViewModel_Factory implements Factory<SolvingMathViewModel> {
  private final Provider<AlarmDao> alarmDaoProvider;

  public SolvingMathViewModel_Factory(Provider<AlarmDao> alarmDaoProvider) {
    this.alarmDaoProvider = alarmDaoProvider;
  }

  @Override
  public SolvingMathViewModel get() {
    // A new view model comes back on every call, and whether the DAO is shared depends on the
    // provider.
    return newInstance(alarmDaoProvider.get());
  }

  public static SolvingMathViewModel_Factory create(Provider<AlarmDao> alarmDaoProvider) {
    return new SolvingMathViewModel_Factory(alarmDaoProvider);
  }

  public static SolvingMathViewModel newInstance(AlarmDao alarmDao) {
    return new SolvingMathViewModel(alarmDao);
  }
}
