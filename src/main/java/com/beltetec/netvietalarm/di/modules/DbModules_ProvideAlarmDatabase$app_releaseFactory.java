/*
 * Builds the AlarmDataBase from the Application. get() asks the provider for the Application and
 * hands it to the module's database method, and a null database is turned into an exception. This
 * factory sits upstream of the DAO factories, which take their database from a provider of this
 * type.
 */
package com.beltetec.netvietalarm.di.modules;

import android.app.Application;

import com.beltetec.netvietalarm.data.room.AlarmDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModules_ProvideAlarmDatabase$app_releaseFactory
    implements Factory<AlarmDataBase> {
  private final DbModules module;

  /**
   * The Application is fetched through its provider on every get(), so each call runs the module
   * method again.
   */
  private final Provider<Application> appProvider;

  public DbModules_ProvideAlarmDatabase$app_releaseFactory(
      DbModules module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AlarmDataBase get() {
    return provideAlarmDatabase$app_release(module, appProvider.get());
  }

  public static DbModules_ProvideAlarmDatabase$app_releaseFactory create(
      DbModules module, Provider<Application> appProvider) {
    return new DbModules_ProvideAlarmDatabase$app_releaseFactory(module, appProvider);
  }

  /**
   * Static so a caller holding a module and an Application can build the database without a
   * factory instance; throws NullPointerException if the module yields null.
   */
  public static AlarmDataBase provideAlarmDatabase$app_release(
      DbModules instance, Application app) {
    return Preconditions.checkNotNull(
        instance.provideAlarmDatabase$app_release(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
