/*
 * Builds a GmtViewModel around a GmtDao. get takes the DAO from the stored provider at call time
 * and passes it to newInstance, which callers can also use directly.
 */
package com.beltetec.netvietalarm.ui.timer.clock.gmt;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GmtViewModel_Factory implements Factory<GmtViewModel> {
  private final Provider<GmtDao> gmtDaoProvider;

  public GmtViewModel_Factory(Provider<GmtDao> gmtDaoProvider) {
    this.gmtDaoProvider = gmtDaoProvider;
  }

  @Override
  public GmtViewModel get() {
    // Each call returns a new view model.
    return newInstance(gmtDaoProvider.get());
  }

  public static GmtViewModel_Factory create(Provider<GmtDao> gmtDaoProvider) {
    return new GmtViewModel_Factory(gmtDaoProvider);
  }

  public static GmtViewModel newInstance(GmtDao gmtDao) {
    return new GmtViewModel(gmtDao);
  }
}
