/*
 * Supplies AlarmDao instances. Each get() pulls an AlarmDataBase from its provider and passes it
 * to the module's DAO method, rejecting a null result. Nothing is cached here, so whether two
 * calls return the same DAO depends on the module method and the database provider.
 */
package com.beltetec.netvietalarm.di.modules;

import com.beltetec.netvietalarm.data.room.AlarmDataBase;
import com.beltetec.netvietalarm.data.room.dao.AlarmDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModules_ProvideAlarmDao$app_releaseFactory implements Factory<AlarmDao> {
  private final DbModules module;

  /**
   * Held as a Provider so the database is requested only when get() runs, not when the factory is
   * built.
   */
  private final Provider<AlarmDataBase> appDataBaseProvider;

  public DbModules_ProvideAlarmDao$app_releaseFactory(
      DbModules module, Provider<AlarmDataBase> appDataBaseProvider) {
    this.module = module;
    this.appDataBaseProvider = appDataBaseProvider;
  }

  @Override
  public AlarmDao get() {
    return provideAlarmDao$app_release(module, appDataBaseProvider.get());
  }

  /**
   * Same as the constructor, offered as a static entry point for wiring code.
   */
  public static DbModules_ProvideAlarmDao$app_releaseFactory create(
      DbModules module, Provider<AlarmDataBase> appDataBaseProvider) {
    return new DbModules_ProvideAlarmDao$app_releaseFactory(module, appDataBaseProvider);
  }

  public static AlarmDao provideAlarmDao$app_release(
      DbModules instance, AlarmDataBase appDataBase) {
    // Throws NullPointerException with this message if the module returns null, because the
    // binding is not marked nullable.
    return Preconditions.checkNotNull(
        instance.provideAlarmDao$app_release(appDataBase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
