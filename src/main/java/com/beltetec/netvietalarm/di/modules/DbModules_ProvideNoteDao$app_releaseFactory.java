/*
 * Creates NoteDao instances from the AlarmDataBase. Each get() obtains the database from the
 * provider and passes it to the module's NoteDao method, with a null check on the result. The
 * factory keeps no state beyond the module and the provider given at construction.
 */
package com.beltetec.netvietalarm.di.modules;

import com.beltetec.netvietalarm.data.room.AlarmDataBase;
import com.beltetec.netvietalarm.data.room.dao.NoteDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModules_ProvideNoteDao$app_releaseFactory implements Factory<NoteDao> {
  /**
   * The module instance whose method actually builds the DAO; this factory only forwards to it.
   */
  private final DbModules module;

  private final Provider<AlarmDataBase> appDataBaseProvider;

  public DbModules_ProvideNoteDao$app_releaseFactory(
      DbModules module, Provider<AlarmDataBase> appDataBaseProvider) {
    this.module = module;
    this.appDataBaseProvider = appDataBaseProvider;
  }

  @Override
  public NoteDao get() {
    return provideNoteDao$app_release(module, appDataBaseProvider.get());
  }

  public static DbModules_ProvideNoteDao$app_releaseFactory create(
      DbModules module, Provider<AlarmDataBase> appDataBaseProvider) {
    return new DbModules_ProvideNoteDao$app_releaseFactory(module, appDataBaseProvider);
  }

  /**
   * Usable without a factory instance; throws NullPointerException with the message below when the
   * module returns null.
   */
  public static NoteDao provideNoteDao$app_release(DbModules instance, AlarmDataBase appDataBase) {
    return Preconditions.checkNotNull(
        instance.provideNoteDao$app_release(appDataBase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
