/*
 * Provides GmtDao from the shared AlarmDataBase. get() resolves the database through its provider,
 * calls the module's GmtDao method, and fails if that method returns null. It follows the same
 * pattern as the other DAO factories, differing only in the DAO type returned.
 */
package com.beltetec.netvietalarm.di.modules;

import com.beltetec.netvietalarm.data.room.AlarmDataBase;
import com.beltetec.netvietalarm.ui.timer.clock.gmt.GmtDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModules_ProvideGmtDao$app_releaseFactory implements Factory<GmtDao> {
  private final DbModules module;

  /**
   * The database is looked up through this provider at each get(), so a scoped provider yields the
   * same database across DAOs.
   */
  private final Provider<AlarmDataBase> appDataBaseProvider;

  public DbModules_ProvideGmtDao$app_releaseFactory(
      DbModules module, Provider<AlarmDataBase> appDataBaseProvider) {
    this.module = module;
    this.appDataBaseProvider = appDataBaseProvider;
  }

  @Override
  public GmtDao get() {
    return provideGmtDao$app_release(module, appDataBaseProvider.get());
  }

  /**
   * Static creation method equivalent to calling the constructor with the same two arguments.
   */
  public static DbModules_ProvideGmtDao$app_releaseFactory create(
      DbModules module, Provider<AlarmDataBase> appDataBaseProvider) {
    return new DbModules_ProvideGmtDao$app_releaseFactory(module, appDataBaseProvider);
  }

  public static GmtDao provideGmtDao$app_release(DbModules instance, AlarmDataBase appDataBase) {
    // A null from the module method raises NullPointerException here rather than reaching an
    // injection site.
    return Preconditions.checkNotNull(
        instance.provideGmtDao$app_release(appDataBase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
