/*
 * Room's database implementation for the note, alarm and Gmt tables. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates, drops and validates the seven tables, and Room consults
 * it as the file is created, migrated and opened. createInvalidationTracker registers the same
 * seven names so observers can watch them. onOpen has to store the connection and start the
 * tracker before user callbacks run. clearAllTables empties every table in one transaction. The
 * three DAO getters each build their DAO once per database instance and share it with every later
 * caller.
 */
package com.beltetec.netvietalarm.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import com.beltetec.netvietalarm.data.room.dao.AlarmDao;
import com.beltetec.netvietalarm.data.room.dao.AlarmDao_Impl;
import com.beltetec.netvietalarm.data.room.dao.NoteDao;
import com.beltetec.netvietalarm.data.room.dao.NoteDao_Impl;
import com.beltetec.netvietalarm.ui.timer.clock.gmt.GmtDao;
import com.beltetec.netvietalarm.ui.timer.clock.gmt.GmtDao_Impl;

import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The database at version 2: the seven tables the DAO implementations read and write. Room's builder finds this
 * class by name and creates it by reflection.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmDataBase_Impl extends AlarmDataBase {
    // Volatile so that a thread skipping the lock in noteDao still sees a fully built DAO; the
    // same holds for the two fields below.
    private volatile NoteDao _noteDao;

    private volatile GmtDao _gmtDao;

    private volatile AlarmDao _alarmDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 2 is the schema version that RoomOpenHelper compares with the file's stored version to
        // decide between creating, migrating or just opening. The two strings after this delegate
        // are the identity hash and the legacy hash. On open, RoomOpenHelper reads
        // room_master_table and refuses a file whose stored hash matches neither, so the hash
        // written in createAllTables must stay equal to the first.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs for a brand-new file and again after dropAllTables, and IF NOT EXISTS keeps
                // a rerun from failing. note.timeId and note.reminderId hold the ids of
                // NoteTimeEntity and NoteReminderEntity rows by value only: no foreign key or
                // cascade is declared, so the schema itself neither checks nor removes those rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `note` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `eventType` TEXT NOT NULL, `timeId` INTEGER NOT NULL, `reminderId` INTEGER NOT NULL, `repeat` TEXT NOT NULL, `color` TEXT NOT NULL, `location` TEXT, `note` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NoteTimeEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL)");
                // vibrate and isReminder are INTEGER columns; NoteDao_Impl stores them as 1 or 0
                // and reads any non-zero value as true.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NoteReminderEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `time` INTEGER NOT NULL, `ringtone` TEXT NOT NULL, `volume` INTEGER NOT NULL, `vibrate` INTEGER NOT NULL, `isReminder` INTEGER NOT NULL)");
                // Gmt is keyed by its text idTimeZone rather than a generated number, so the
                // caller supplies the key and no two rows can share one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Gmt` (`idTimeZone` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`idTimeZone`))");
                // alarm links to AlarmReminderEntity and AlarmShutDown through alarm_reminder_id
                // and alarm_shutdown_id in the same way, by value with no declared constraint.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `alarm` (`alarm_id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `alarm_reminder_id` INTEGER NOT NULL, `alarm_shutdown_id` INTEGER NOT NULL, `time_alarm` TEXT NOT NULL, `time_exactly` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `repeat` TEXT NOT NULL, `type_shutdown` TEXT NOT NULL, `is_active` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AlarmReminderEntity` (`reminder_id` INTEGER PRIMARY KEY AUTOINCREMENT, `ringtone` TEXT NOT NULL, `volume` INTEGER NOT NULL, `vibrate` INTEGER NOT NULL, `isSystemRingtone` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AlarmShutDown` (`shutdown_id` INTEGER PRIMARY KEY AUTOINCREMENT, `time_repeat` INTEGER NOT NULL, `level_shutdown` TEXT NOT NULL)");
                // room_master_table is Room's own bookkeeping table. The row written next holds
                // the identity hash that the open check reads back, and OR REPLACE lets a rerun
                // after a destructive migration overwrite it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1f026cfb26ad6ab5c98e319c80b8fb81')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Called for a destructive migration. Only the seven entity tables are dropped;
                // room_master_table stays and gets its row rewritten when createAllTables runs
                // again.
                _db.execSQL("DROP TABLE IF EXISTS `note`");
                _db.execSQL("DROP TABLE IF EXISTS `NoteTimeEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `NoteReminderEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `Gmt`");
                _db.execSQL("DROP TABLE IF EXISTS `alarm`");
                _db.execSQL("DROP TABLE IF EXISTS `AlarmReminderEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `AlarmShutDown`");
                // mCallbacks holds the callbacks added on the database builder and is null when
                // none were added; each one is told after the drop, before the tables are
                // recreated.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs only when the file was newly created, after createAllTables, so callbacks
                // can seed rows into tables that already exist.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored before anything else so that the tracker setup and
                // every callback work against it, and the tracker is prepared on this connection
                // before user callbacks see it.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration step and removes Room's FTS content-sync triggers;
                // this schema has no FTS tables, so it only affects a file that still carries such
                // triggers.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing needs rebuilding after a migration: the schema has no FTS tables whose
            // triggers would need restoring.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            /**
             * After a migration every table must match its entity: a missing or mistyped column fails the open.
             */
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each block builds the expected TableInfo and reads the actual one with
                // TableInfo.read, and the first table that differs returns at once, so later
                // tables go unchecked. The Column arguments are name, declared type, not-null,
                // primary-key position, default and origin. id has not-null false and position 1
                // because INTEGER PRIMARY KEY AUTOINCREMENT carries no NOT NULL clause.
                final HashMap<String, TableInfo.Column> _columnsNoteEntity = new HashMap<String, TableInfo.Column>(9);
                _columnsNoteEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNoteEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNoteEntity.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNoteEntity.put("timeId", new TableInfo.Column("timeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNoteEntity.put("reminderId", new TableInfo.Column("reminderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNoteEntity.put("repeat", new TableInfo.Column("repeat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNoteEntity.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // location is the one nullable text column of note, matching its CREATE line
                // without NOT NULL; changing its nullability means changing both places and the
                // stored schema together.
                _columnsNoteEntity.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNoteEntity.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The empty sets mean the table must carry no foreign keys and no indices, so an
                // index present in the file but not in the entity makes the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysNoteEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNoteEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNoteEntity = new TableInfo("note", _columnsNoteEntity, _foreignKeysNoteEntity, _indicesNoteEntity);
                final TableInfo _existingNoteEntity = TableInfo.read(_db, "note");
                // TableInfo.read of a missing table yields no columns, so a dropped table fails
                // here too, and the message shows expected against found.
                if (! _infoNoteEntity.equals(_existingNoteEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "note(com.beltetec.netvietalarm.data.model.NoteEntity).\n"
                            + " Expected:\n" + _infoNoteEntity + "\n"
                            + " Found:\n" + _existingNoteEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsNoteTimeEntity = new HashMap<String, TableInfo.Column>(3);
                _columnsNoteTimeEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNoteTimeEntity.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNoteTimeEntity.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNoteTimeEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNoteTimeEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNoteTimeEntity = new TableInfo("NoteTimeEntity", _columnsNoteTimeEntity, _foreignKeysNoteTimeEntity, _indicesNoteTimeEntity);
                final TableInfo _existingNoteTimeEntity = TableInfo.read(_db, "NoteTimeEntity");
                if (! _infoNoteTimeEntity.equals(_existingNoteTimeEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "NoteTimeEntity(com.beltetec.netvietalarm.data.model.NoteTimeEntity).\n"
                            + " Expected:\n" + _infoNoteTimeEntity + "\n"
                            + " Found:\n" + _existingNoteTimeEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsNoteReminderEntity = new HashMap<String, TableInfo.Column>(6);
                _columnsNoteReminderEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNoteReminderEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNoteReminderEntity.put("ringtone", new TableInfo.Column("ringtone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNoteReminderEntity.put("volume", new TableInfo.Column("volume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNoteReminderEntity.put("vibrate", new TableInfo.Column("vibrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNoteReminderEntity.put("isReminder", new TableInfo.Column("isReminder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNoteReminderEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNoteReminderEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNoteReminderEntity = new TableInfo("NoteReminderEntity", _columnsNoteReminderEntity, _foreignKeysNoteReminderEntity, _indicesNoteReminderEntity);
                final TableInfo _existingNoteReminderEntity = TableInfo.read(_db, "NoteReminderEntity");
                if (! _infoNoteReminderEntity.equals(_existingNoteReminderEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "NoteReminderEntity(com.beltetec.netvietalarm.data.model.NoteReminderEntity).\n"
                            + " Expected:\n" + _infoNoteReminderEntity + "\n"
                            + " Found:\n" + _existingNoteReminderEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsGmt = new HashMap<String, TableInfo.Column>(2);
                // Unlike the generated ids, idTimeZone is both not-null and primary-key position
                // 1, matching its TEXT NOT NULL declaration.
                _columnsGmt.put("idTimeZone", new TableInfo.Column("idTimeZone", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGmt.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGmt = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGmt = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGmt = new TableInfo("Gmt", _columnsGmt, _foreignKeysGmt, _indicesGmt);
                final TableInfo _existingGmt = TableInfo.read(_db, "Gmt");
                if (! _infoGmt.equals(_existingGmt)) {
                    return new RoomOpenHelper.ValidationResult(false, "Gmt(com.beltetec.netvietalarm.ui.timer.clock.gmt.Gmt).\n"
                            + " Expected:\n" + _infoGmt + "\n"
                            + " Found:\n" + _existingGmt);
                }
                final HashMap<String, TableInfo.Column> _columnsAlarm = new HashMap<String, TableInfo.Column>(10);
                // alarm's key is alarm_id rather than id, with not-null false like the other
                // generated keys; ten columns are expected.
                _columnsAlarm.put("alarm_id", new TableInfo.Column("alarm_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarm.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarm.put("alarm_reminder_id", new TableInfo.Column("alarm_reminder_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarm.put("alarm_shutdown_id", new TableInfo.Column("alarm_shutdown_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarm.put("time_alarm", new TableInfo.Column("time_alarm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarm.put("time_exactly", new TableInfo.Column("time_exactly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarm.put("snooze_time", new TableInfo.Column("snooze_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarm.put("repeat", new TableInfo.Column("repeat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarm.put("type_shutdown", new TableInfo.Column("type_shutdown", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarm.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAlarm = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAlarm = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAlarm = new TableInfo("alarm", _columnsAlarm, _foreignKeysAlarm, _indicesAlarm);
                final TableInfo _existingAlarm = TableInfo.read(_db, "alarm");
                if (! _infoAlarm.equals(_existingAlarm)) {
                    return new RoomOpenHelper.ValidationResult(false, "alarm(com.beltetec.netvietalarm.data.model.AlarmEntity).\n"
                            + " Expected:\n" + _infoAlarm + "\n"
                            + " Found:\n" + _existingAlarm);
                }
                final HashMap<String, TableInfo.Column> _columnsAlarmReminderEntity = new HashMap<String, TableInfo.Column>(5);
                _columnsAlarmReminderEntity.put("reminder_id", new TableInfo.Column("reminder_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarmReminderEntity.put("ringtone", new TableInfo.Column("ringtone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarmReminderEntity.put("volume", new TableInfo.Column("volume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarmReminderEntity.put("vibrate", new TableInfo.Column("vibrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarmReminderEntity.put("isSystemRingtone", new TableInfo.Column("isSystemRingtone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmReminderEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAlarmReminderEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAlarmReminderEntity = new TableInfo("AlarmReminderEntity", _columnsAlarmReminderEntity, _foreignKeysAlarmReminderEntity, _indicesAlarmReminderEntity);
                final TableInfo _existingAlarmReminderEntity = TableInfo.read(_db, "AlarmReminderEntity");
                if (! _infoAlarmReminderEntity.equals(_existingAlarmReminderEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "AlarmReminderEntity(com.beltetec.netvietalarm.data.model.AlarmReminderEntity).\n"
                            + " Expected:\n" + _infoAlarmReminderEntity + "\n"
                            + " Found:\n" + _existingAlarmReminderEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsAlarmShutDown = new HashMap<String, TableInfo.Column>(3);
                _columnsAlarmShutDown.put("shutdown_id", new TableInfo.Column("shutdown_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarmShutDown.put("time_repeat", new TableInfo.Column("time_repeat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarmShutDown.put("level_shutdown", new TableInfo.Column("level_shutdown", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmShutDown = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAlarmShutDown = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAlarmShutDown = new TableInfo("AlarmShutDown", _columnsAlarmShutDown, _foreignKeysAlarmShutDown, _indicesAlarmShutDown);
                final TableInfo _existingAlarmShutDown = TableInfo.read(_db, "AlarmShutDown");
                if (! _infoAlarmShutDown.equals(_existingAlarmShutDown)) {
                    return new RoomOpenHelper.ValidationResult(false, "AlarmShutDown(com.beltetec.netvietalarm.data.model.AlarmShutDown).\n"
                            + " Expected:\n" + _infoAlarmShutDown + "\n"
                            + " Found:\n" + _existingAlarmShutDown);
                }
                // Reached only when all seven tables match, and RoomOpenHelper then lets the open
                // continue.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1f026cfb26ad6ab5c98e319c80b8fb81", "74c58116ea1a0128f9d69979396ecaa7");
        // configuration.name is the file name given to the builder, and a null name, as from an
        // in-memory builder, keeps the database in memory. The helper opens or creates the file on
        // first database access, not here.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the builder; with RoomOpenHelper as its callback, create, upgrade
        // and open run against whatever helper it returns.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty. The seven names
        // listed are the only tables observers may watch, and they must follow any table added or
        // renamed in createAllTables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "note","NoteTimeEntity","NoteReminderEntity","Gmt","alarm","AlarmReminderEntity","AlarmShutDown");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All seven deletes share one transaction, so an exception leaves every table as it
            // was.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `note`");
            _db.execSQL("DELETE FROM `NoteTimeEntity`");
            _db.execSQL("DELETE FROM `NoteReminderEntity`");
            _db.execSQL("DELETE FROM `Gmt`");
            _db.execSQL("DELETE FROM `alarm`");
            _db.execSQL("DELETE FROM `AlarmReminderEntity`");
            _db.execSQL("DELETE FROM `AlarmShutDown`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full checkpoint moves write-ahead-log pages into the main file before VACUUM
            // rebuilds it to give freed space back. VACUUM cannot run inside a transaction. If the
            // caller already held one, endTransaction above only closes the nested level,
            // inTransaction stays true, and VACUUM is skipped.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public NoteDao noteDao() {
        // Double-checked creation: the unlocked read serves the common case, and the second check
        // under the lock stops two racing threads from each building a DAO. Every caller gets the
        // one NoteDao_Impl bound to this database.
        if (_noteDao != null) {
            return _noteDao;
        } else {
            synchronized(this) {
                if(_noteDao == null) {
                    _noteDao = new NoteDao_Impl(this);
                }
                return _noteDao;
            }
        }
    }

    @Override
    public GmtDao gmtDao() {
        // Same double-checked creation as noteDao, for GmtDao_Impl.
        if (_gmtDao != null) {
            return _gmtDao;
        } else {
            synchronized(this) {
                if(_gmtDao == null) {
                    _gmtDao = new GmtDao_Impl(this);
                }
                return _gmtDao;
            }
        }
    }

    @Override
    public AlarmDao alarmDao() {
        // Same double-checked creation as noteDao, for AlarmDao_Impl.
        if (_alarmDao != null) {
            return _alarmDao;
        } else {
            synchronized(this) {
                if(_alarmDao == null) {
                    _alarmDao = new AlarmDao_Impl(this);
                }
                return _alarmDao;
            }
        }
    }
}
