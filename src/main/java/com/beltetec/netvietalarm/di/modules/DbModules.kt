/*
 * Opens the single Room database file and hands out its three DAOs as singletons. The database
 * depends on the Application bound in AppComponent, and each DAO provider depends on the database,
 * so Dagger builds the database first.
 */
package com.beltetec.netvietalarm.di.modules

import android.app.Application

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.beltetec.netvietalarm.data.room.AlarmDataBase
import com.beltetec.netvietalarm.data.room.dao.AlarmDao
import com.beltetec.netvietalarm.data.room.dao.NoteDao
import com.beltetec.netvietalarm.ui.timer.clock.gmt.GmtDao

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class DbModules {

    @Singleton
    @Provides
    internal fun provideAlarmDatabase(
        app : Application
    ) : AlarmDataBase{
        return Room.databaseBuilder(app, AlarmDataBase::class.java,"alarm.db")
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .addMigrations(
                MIGRATION_1_2
            )
            .build()
    }

    /**
     * Adds isSystemRingtone to existing reminder rows; NOT NULL needs the DEFAULT, so old rows get
     * 1. The column must match what AlarmReminderEntity declares, or Room rejects the migrated
     * schema.
     */
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE AlarmReminderEntity ADD COLUMN isSystemRingtone INTEGER not null DEFAULT 1");
        }
    }

    @Singleton
    @Provides
    internal fun provideNoteDao(appDataBase: AlarmDataBase) : NoteDao{
        return appDataBase.noteDao()
    }

    @Singleton
    @Provides
    internal fun provideGmtDao(appDataBase: AlarmDataBase) : GmtDao{
        return appDataBase.gmtDao()
    }

    @Singleton
    @Provides
    internal fun provideAlarmDao(appDataBase: AlarmDataBase) : AlarmDao{
        return appDataBase.alarmDao()
    }



}
