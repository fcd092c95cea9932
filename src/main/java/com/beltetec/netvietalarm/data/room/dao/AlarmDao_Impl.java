/*
 * Stores and loads alarms, together with their linked reminder and shutdown rows, in SQLite
 * through Room. The constructor builds one adapter per table and write kind; each adapter pairs an
 * SQL statement with a bind method that fills its numbered parameters. Every write method runs its
 * adapter inside a transaction. The read methods query the alarm table and collect the reminder
 * and shutdown keys the rows point to. They then fill two key maps with IN queries, split into
 * chunks, and walk the cursor a second time to build AllAlarmElement objects. The four combined
 * operations run the interface's default bodies inside one enclosing transaction.
 */
package com.beltetec.netvietalarm.data.room.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltetec.netvietalarm.app.Constants;
import com.beltetec.netvietalarm.app.utils.Converters;
import com.beltetec.netvietalarm.data.model.AlarmEntity;
import com.beltetec.netvietalarm.data.model.AlarmReminderEntity;
import com.beltetec.netvietalarm.data.model.AlarmShutDown;
import com.beltetec.netvietalarm.data.model.AllAlarmElement;

import java.util.ArrayList;
import java.util.List;

public final class AlarmDao_Impl implements AlarmDao {
    /**
     * All adapters, transactions and cursors in this class use this database, so the nested
     * transactions opened by the combined operations and by the single-entity methods land on the
     * same connection state.
     */
    private final RoomDatabase __db;

    /**
     * Writes alarm rows with INSERT OR REPLACE, so a row that conflicts with an existing one
     * replaces it instead of failing the insert.
     */
    private final EntityInsertionAdapter<AlarmEntity> __insertionAdapterOfAlarmEntity;

    /**
     * Removes an alarm row chosen only by alarm_id; every other field of the passed entity is
     * ignored.
     */
    private final EntityDeletionOrUpdateAdapter<AlarmEntity> __deletionAdapterOfAlarmEntity;

    /**
     * Rewrites every column of the alarm row whose alarm_id equals the entity's id, binding the id
     * both as a new value and as the WHERE key.
     */
    private final EntityDeletionOrUpdateAdapter<AlarmEntity> __updateAdapterOfAlarmEntity;

    /**
     * One converter instance shared by all bind methods and row readers. It turns the repeat days,
     * the shutdown type and the shutdown level into stored strings and back.
     */
    private final Converters __converters = new Converters();

    /**
     * Reminder counterpart of the alarm insert adapter, with the same replace-on-conflict
     * behaviour.
     */
    private final EntityInsertionAdapter<AlarmReminderEntity> __insertionAdapterOfAlarmReminderEntity;

    /**
     * Shutdown counterpart of the alarm insert adapter, with the same replace-on-conflict
     * behaviour.
     */
    private final EntityInsertionAdapter<AlarmShutDown> __insertionAdapterOfAlarmShutDown;

    /**
     * Deletes a reminder row matched on reminder_id alone.
     */
    private final EntityDeletionOrUpdateAdapter<AlarmReminderEntity> __deletionAdapterOfAlarmReminderEntity;

    /**
     * Deletes a shutdown row matched on shutdown_id alone.
     */
    private final EntityDeletionOrUpdateAdapter<AlarmShutDown> __deletionAdapterOfAlarmShutDown;

    /**
     * Rewrites all five reminder columns of the row whose reminder_id equals the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<AlarmReminderEntity> __updateAdapterOfAlarmReminderEntity;

    /**
     * Rewrites all three shutdown columns of the row whose shutdown_id equals the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<AlarmShutDown> __updateAdapterOfAlarmShutDown;

    /**
     * Builds all nine adapters up front against the given database. The placeholder order in each
     * adapter's SQL fixes the parameter positions its bind method fills, so changing a column list
     * means changing the matching bind indexes too.
     */
    public AlarmDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAlarmEntity = new EntityInsertionAdapter<AlarmEntity>(__db) {
            @Override
            public String createQuery() {
                // The ten placeholders follow the column list, so position 1 is alarm_id and
                // position 10 is is_active. REPLACE means a row that breaks a uniqueness rule is
                // removed first and the new row takes its place.
                return "INSERT OR REPLACE INTO `alarm` (`alarm_id`,`name`,`alarm_reminder_id`,`alarm_shutdown_id`,`time_alarm`,`time_exactly`,`snooze_time`,`repeat`,`type_shutdown`,`is_active`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AlarmEntity value) {
                // A null id is bound as SQL NULL. Otherwise the Integer is narrowed with intValue
                // and widened back to long by bindLong, so the stored value equals the int id.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                // The reminder and shutdown links are primitive ints, so a number is always bound
                // here. These are the keys the read methods later use to look up the linked rows.
                stmt.bindLong(3, (long) value.getReminderId());
                stmt.bindLong(4, (long) value.getShutdownId());
                if (value.getTimeAlarm() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTimeAlarm());
                }
                stmt.bindLong(6, (long) value.getTimeExactly());
                stmt.bindLong(7, (long) value.getSnoozeTime());
                // The repeat list is stored as whatever string the converter returns for it. A
                // null result is written as NULL, not as text.
                final String _tmp = __converters.fromRepeatDay(value.getRepeat());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp);
                }
                // The shutdown type goes through the converter the same way, and a null conversion
                // becomes NULL in column 9.
                final String _tmp_1 = __converters.fromTypeShutdown(value.getTypeShutdown());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }
                // Booleans are stored as integers, true as 1 and false as 0. The readers below
                // turn any non-zero value back into true.
                final int _tmp_2 = value.isActive() ? 1 : 0;
                stmt.bindLong(10, (long) _tmp_2);
            }
        };
        this.__deletionAdapterOfAlarmEntity = new EntityDeletionOrUpdateAdapter<AlarmEntity>(__db) {
            @Override
            public String createQuery() {
                // When the id is null, NULL is bound here. Because `alarm_id = NULL` is never true
                // in SQL, no row is deleted in that case.
                return "DELETE FROM `alarm` WHERE `alarm_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AlarmEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
            }
        };
        this.__updateAdapterOfAlarmEntity = new EntityDeletionOrUpdateAdapter<AlarmEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation end the statement with an error. The
                // exception then skips setTransactionSuccessful in the calling method, so
                // endTransaction rolls the write back.
                return "UPDATE OR ABORT `alarm` SET `alarm_id` = ?,`name` = ?,`alarm_reminder_id` = ?,`alarm_shutdown_id` = ?,`time_alarm` = ?,`time_exactly` = ?,`snooze_time` = ?,`repeat` = ?,`type_shutdown` = ?,`is_active` = ? WHERE `alarm_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AlarmEntity value) {
                // Positions 1 to 10 repeat the insert binding exactly. Only position 11, the WHERE
                // key, is added below.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                stmt.bindLong(3, (long) value.getReminderId());
                stmt.bindLong(4, (long) value.getShutdownId());
                if (value.getTimeAlarm() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTimeAlarm());
                }
                stmt.bindLong(6, (long) value.getTimeExactly());
                stmt.bindLong(7, (long) value.getSnoozeTime());
                final String _tmp = __converters.fromRepeatDay(value.getRepeat());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp);
                }
                final String _tmp_1 = __converters.fromTypeShutdown(value.getTypeShutdown());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }
                final int _tmp_2 = value.isActive() ? 1 : 0;
                stmt.bindLong(10, (long) _tmp_2);
                // The id is bound a second time as the WHERE key. With a null id the condition
                // `alarm_id = NULL` matches no row, so nothing is updated and no error is raised.
                if (value.getId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getId().intValue());
                }
            }
        };
        this.__insertionAdapterOfAlarmReminderEntity = new EntityInsertionAdapter<AlarmReminderEntity>(__db) {
            @Override
            public String createQuery() {
                // Five placeholders in column order, from reminder_id at 1 to isSystemRingtone at
                // 5, with replace-on-conflict as for alarms.
                return "INSERT OR REPLACE INTO `AlarmReminderEntity` (`reminder_id`,`ringtone`,`volume`,`vibrate`,`isSystemRingtone`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AlarmReminderEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
                if (value.getRingtone() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRingtone());
                }
                stmt.bindLong(3, (long) value.getVolume());
                // vibrate is a boolean and is stored as 1 or 0.
                final int _tmp = value.getVibrate() ? 1 : 0;
                stmt.bindLong(4, (long) _tmp);
                // isSystemRingtone is already an int and is stored unchanged, unlike vibrate. The
                // reader later returns it as an int too.
                stmt.bindLong(5, (long) value.isSystemRingtone());
            }
        };
        this.__insertionAdapterOfAlarmShutDown = new EntityInsertionAdapter<AlarmShutDown>(__db) {
            @Override
            public String createQuery() {
                // Three placeholders: shutdown_id, time_repeat, then the converted level string.
                return "INSERT OR REPLACE INTO `AlarmShutDown` (`shutdown_id`,`time_repeat`,`level_shutdown`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AlarmShutDown value) {
                // A null shutdown id is bound as NULL; otherwise the int value is stored.
                if (value.getShutDownId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getShutDownId().intValue());
                }
                stmt.bindLong(2, (long) value.getTimeRepeat());
                // The level is converted to a string, and a null conversion becomes NULL in column
                // 3.
                final String _tmp = __converters.fromLevelShutdown(value.getLevelShutdown());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
            }
        };
        this.__deletionAdapterOfAlarmReminderEntity = new EntityDeletionOrUpdateAdapter<AlarmReminderEntity>(__db) {
            @Override
            public String createQuery() {
                // With a null id the bound NULL matches nothing, so the delete removes no row.
                return "DELETE FROM `AlarmReminderEntity` WHERE `reminder_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AlarmReminderEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
            }
        };
        this.__deletionAdapterOfAlarmShutDown = new EntityDeletionOrUpdateAdapter<AlarmShutDown>(__db) {
            @Override
            public String createQuery() {
                // Same null-id behaviour as the reminder delete: a NULL key removes nothing.
                return "DELETE FROM `AlarmShutDown` WHERE `shutdown_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AlarmShutDown value) {
                if (value.getShutDownId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getShutDownId().intValue());
                }
            }
        };
        this.__updateAdapterOfAlarmReminderEntity = new EntityDeletionOrUpdateAdapter<AlarmReminderEntity>(__db) {
            @Override
            public String createQuery() {
                // Positions 1 to 5 match the reminder insert; position 6 is the WHERE key.
                return "UPDATE OR ABORT `AlarmReminderEntity` SET `reminder_id` = ?,`ringtone` = ?,`volume` = ?,`vibrate` = ?,`isSystemRingtone` = ? WHERE `reminder_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AlarmReminderEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
                if (value.getRingtone() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRingtone());
                }
                stmt.bindLong(3, (long) value.getVolume());
                final int _tmp = value.getVibrate() ? 1 : 0;
                stmt.bindLong(4, (long) _tmp);
                stmt.bindLong(5, (long) value.isSystemRingtone());
                // A null id here leaves the WHERE clause unable to match, so the update changes no
                // row.
                if (value.getId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getId().intValue());
                }
            }
        };
        this.__updateAdapterOfAlarmShutDown = new EntityDeletionOrUpdateAdapter<AlarmShutDown>(__db) {
            @Override
            public String createQuery() {
                // Positions 1 to 3 match the shutdown insert; position 4 is the WHERE key.
                return "UPDATE OR ABORT `AlarmShutDown` SET `shutdown_id` = ?,`time_repeat` = ?,`level_shutdown` = ? WHERE `shutdown_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AlarmShutDown value) {
                if (value.getShutDownId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getShutDownId().intValue());
                }
                stmt.bindLong(2, (long) value.getTimeRepeat());
                final String _tmp = __converters.fromLevelShutdown(value.getLevelShutdown());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                // The WHERE key repeats the id bound at position 1, so the row is found by its
                // current id.
                if (value.getShutDownId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getShutDownId().intValue());
                }
            }
        };
    }

    /**
     * Returns the row id reported by insertAndReturnId. If binding or execution throws,
     * setTransactionSuccessful is skipped and endTransaction discards the insert.
     */
    @Override
    public long insertAlarm(final AlarmEntity clock) {
        // Room checks that this blocking call is not being made from within a suspending
        // transaction before it opens its own transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfAlarmEntity.insertAndReturnId(clock);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * handle reports how many rows were removed, but this method discards the count. Deleting an
     * alarm whose id is no longer present completes without error.
     */
    @Override
    public void deleteAlarm(final AlarmEntity clock) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfAlarmEntity.handle(clock);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The affected-row count from handle is dropped, so an update that matched no row looks the
     * same to callers as one that changed a row.
     */
    @Override
    public void updateAlarm(final AlarmEntity clock) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfAlarmEntity.handle(clock);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same transaction pattern as insertAlarm, returning the row id of the reminder insert.
     */
    @Override
    public long insertAlarmReminder(final AlarmReminderEntity clock) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfAlarmReminderEntity.insertAndReturnId(clock);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same transaction pattern as insertAlarm, returning the row id of the shutdown insert.
     */
    @Override
    public long insertAlarmShutDown(final AlarmShutDown clock) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfAlarmShutDown.insertAndReturnId(clock);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the reminder row for the entity's id; the count of removed rows is not returned.
     */
    @Override
    public void deleteAlarmReminder(final AlarmReminderEntity clock) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfAlarmReminderEntity.handle(clock);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the shutdown row for the entity's id; the count of removed rows is not returned.
     */
    @Override
    public void deleteAlarmShutDown(final AlarmShutDown clock) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfAlarmShutDown.handle(clock);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates the reminder row for the entity's id inside a transaction; the count of changed rows
     * is dropped.
     */
    @Override
    public void updateAlarmReminder(final AlarmReminderEntity clock) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfAlarmReminderEntity.handle(clock);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates the shutdown row for the entity's id inside a transaction; the count of changed rows
     * is dropped.
     */
    @Override
    public void updateAlarmShutDown(final AlarmShutDown clock) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfAlarmShutDown.handle(clock);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the interface's default body with this DAO as receiver, inside one transaction. Any
     * transaction that body opens on the same database nests inside this one, so an exception
     * anywhere skips setTransactionSuccessful and rolls back the whole group.
     */
    @Override
    public int insertAllAlarmElement(final AllAlarmElement element) {
        __db.beginTransaction();
        try {
            int _result = AlarmDao.DefaultImpls.insertAllAlarmElement(AlarmDao_Impl.this, element);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Delegates to the interface's default body and returns its list. The enclosing transaction
     * makes all work done in that body commit together or not at all.
     */
    @Override
    public List<AllAlarmElement> updateStatusAlarm(final AllAlarmElement element) {
        __db.beginTransaction();
        try {
            List<AllAlarmElement> _result = AlarmDao.DefaultImpls.updateStatusAlarm(AlarmDao_Impl.this, element);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Delegates the deletion to the interface's default body. A failure inside it rolls back every
     * write it made under this transaction.
     */
    @Override
    public void deleteAlarmById(final AllAlarmElement element) {
        __db.beginTransaction();
        try {
            AlarmDao.DefaultImpls.deleteAlarmById(AlarmDao_Impl.this, element);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Delegates to the interface's default body and returns its int result after committing the
     * transaction.
     */
    @Override
    public int updateAlarmById(final AllAlarmElement element) {
        __db.beginTransaction();
        try {
            int _result = AlarmDao.DefaultImpls.updateAlarmById(AlarmDao_Impl.this, element);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Loads every alarm row with its linked reminder and shutdown entities. The cursor is read
     * twice: first only for the link keys, then, after the two relation lookups, to build the
     * result objects.
     */
    @Override
    public List<AllAlarmElement> getAllAlarm() {
        final String _sql = "SELECT * FROM alarm";
        // The statement comes from Room's pool with zero arguments, and the finally block below
        // hands it back with release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The main query and both relation lookups run in one transaction, so the alarm rows and
        // the rows they point to come from the same database state.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                // Each column index is resolved once before the loops; a missing column makes
                // getColumnIndexOrThrow throw instead of returning -1.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder_id");
                final int _cursorIndexOfShutdownId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_shutdown_id");
                final int _cursorIndexOfTimeAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "time_alarm");
                final int _cursorIndexOfTimeExactly = CursorUtil.getColumnIndexOrThrow(_cursor, "time_exactly");
                final int _cursorIndexOfSnoozeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snooze_time");
                final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
                final int _cursorIndexOfTypeShutdown = CursorUtil.getColumnIndexOrThrow(_cursor, "type_shutdown");
                final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
                // Both maps start with keys mapped to null. LongSparseArray keeps each key once,
                // so two alarms that share a reminder id cause one lookup and both receive the
                // same entity object.
                final LongSparseArray<AlarmReminderEntity> _collectionReminder = new LongSparseArray<AlarmReminderEntity>();
                final LongSparseArray<AlarmShutDown> _collectionShutdown = new LongSparseArray<AlarmShutDown>();
                // First pass: only the link keys are read here; no result objects are built yet.
                while (_cursor.moveToNext()) {
                    final Long _tmpKey = _cursor.getLong(_cursorIndexOfReminderId);
                    _collectionReminder.put(_tmpKey, null);
                    final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfShutdownId);
                    _collectionShutdown.put(_tmpKey_1, null);
                }
                // Moves the cursor back before the first row. Without this the second while loop
                // would start past the end and return an empty list.
                _cursor.moveToPosition(-1);
                // After these calls, each map holds a fetched entity for every key that matched a
                // row and still null for any key that did not.
                __fetchRelationshipAlarmReminderEntityAscomBeltetecNetvietalarmDataModelAlarmReminderEntity(_collectionReminder);
                __fetchRelationshipAlarmShutDownAscomBeltetecNetvietalarmDataModelAlarmShutDown(_collectionShutdown);
                // The list is sized from the cursor's row count, since exactly one element is
                // added per row.
                final List<AllAlarmElement> _result = new ArrayList<AllAlarmElement>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final AllAlarmElement _item;
                    final AlarmEntity _tmpAlarmEntity;
                    // The AlarmEntity is left null only when all ten columns of the row are NULL.
                    // A row with even one non-null column is built in full.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) 
                            && _cursor.isNull(_cursorIndexOfReminderId) && _cursor.isNull(_cursorIndexOfShutdownId) 
                            && _cursor.isNull(_cursorIndexOfTimeAlarm) && _cursor.isNull(_cursorIndexOfTimeExactly) 
                            && _cursor.isNull(_cursorIndexOfSnoozeTime) && _cursor.isNull(_cursorIndexOfRepeat) 
                            && _cursor.isNull(_cursorIndexOfTypeShutdown) && _cursor.isNull(_cursorIndexOfIsActive))) {
                        final Integer _tmpId;
                        // Only alarm_id keeps NULL as a null Integer; the other int columns are
                        // read straight into primitives.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpReminderId;
                        _tmpReminderId = _cursor.getInt(_cursorIndexOfReminderId);
                        final int _tmpShutdownId;
                        _tmpShutdownId = _cursor.getInt(_cursorIndexOfShutdownId);
                        final String _tmpTimeAlarm;
                        _tmpTimeAlarm = _cursor.getString(_cursorIndexOfTimeAlarm);
                        final int _tmpTimeExactly;
                        _tmpTimeExactly = _cursor.getInt(_cursorIndexOfTimeExactly);
                        final int _tmpSnoozeTime;
                        _tmpSnoozeTime = _cursor.getInt(_cursorIndexOfSnoozeTime);
                        final List<Constants.REPEAT_DAY> _tmpRepeat;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfRepeat);
                        // The stored repeat string is turned back into a list of days by the same
                        // converter the bind methods used.
                        _tmpRepeat = __converters.toRepeatDay(_tmp);
                        final Constants.TYPE_SHUTDOWN _tmpTypeShutdown;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfTypeShutdown);
                        _tmpTypeShutdown = __converters.toTypeShutdown(_tmp_1);
                        final boolean _tmpIsActive;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
                        // Any non-zero stored value reads as true: 1 gives true and 0 gives false.
                        _tmpIsActive = _tmp_2 != 0;
                        _tmpAlarmEntity = new AlarmEntity(_tmpId,_tmpName,_tmpReminderId,_tmpShutdownId,_tmpTimeAlarm,_tmpTimeExactly,_tmpSnoozeTime,_tmpRepeat,_tmpTypeShutdown,_tmpIsActive);
                    }  else  {
                        _tmpAlarmEntity = null;
                    }
                    // The entity is looked up with the same key the first pass stored. A key with
                    // no matching row gives null, so an AllAlarmElement can hold a null reminder
                    // or shutdown.
                    AlarmReminderEntity _tmpReminderEntity = null;
                    final Long _tmpKey_2;
                    _tmpKey_2 = _cursor.getLong(_cursorIndexOfReminderId);
                    _tmpReminderEntity = _collectionReminder.get(_tmpKey_2);
                    AlarmShutDown _tmpShutDown = null;
                    final Long _tmpKey_3;
                    _tmpKey_3 = _cursor.getLong(_cursorIndexOfShutdownId);
                    _tmpShutDown = _collectionShutdown.get(_tmpKey_3);
                    _item = new AllAlarmElement(_tmpAlarmEntity,_tmpReminderEntity,_tmpShutDown);
                    _result.add(_item);
                }
                // The transaction is marked successful only after every row has been mapped, so an
                // exception during mapping ends it unmarked.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and the statement released even when mapping throws. This
                // inner finally runs before the outer one ends the transaction.
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same two-pass scheme as getAllAlarm, limited to one alarm_id. Only the first returned row
     * becomes the result, and null is returned when no row matches.
     */
    @Override
    public AllAlarmElement getAlarmById(final int alarmId) {
        final String _sql = "SELECT * FROM alarm WHERE alarm_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int id is widened to long for the single placeholder at position 1.
        _statement.bindLong(_argIndex, alarmId);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder_id");
                final int _cursorIndexOfShutdownId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_shutdown_id");
                final int _cursorIndexOfTimeAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "time_alarm");
                final int _cursorIndexOfTimeExactly = CursorUtil.getColumnIndexOrThrow(_cursor, "time_exactly");
                final int _cursorIndexOfSnoozeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snooze_time");
                final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
                final int _cursorIndexOfTypeShutdown = CursorUtil.getColumnIndexOrThrow(_cursor, "type_shutdown");
                final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
                final LongSparseArray<AlarmReminderEntity> _collectionReminder = new LongSparseArray<AlarmReminderEntity>();
                final LongSparseArray<AlarmShutDown> _collectionShutdown = new LongSparseArray<AlarmShutDown>();
                // The key pass still walks every row the query returned, even though only the
                // first row is mapped below.
                while (_cursor.moveToNext()) {
                    final Long _tmpKey = _cursor.getLong(_cursorIndexOfReminderId);
                    _collectionReminder.put(_tmpKey, null);
                    final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfShutdownId);
                    _collectionShutdown.put(_tmpKey_1, null);
                }
                // Rewinds before the relation lookups so that moveToFirst below starts from a
                // known state.
                _cursor.moveToPosition(-1);
                __fetchRelationshipAlarmReminderEntityAscomBeltetecNetvietalarmDataModelAlarmReminderEntity(_collectionReminder);
                __fetchRelationshipAlarmShutDownAscomBeltetecNetvietalarmDataModelAlarmShutDown(_collectionShutdown);
                final AllAlarmElement _result;
                // moveToFirst is false on an empty cursor, which leads to the null result.
                if (_cursor.moveToFirst()) {
                    final AlarmEntity _tmpAlarmEntity;
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) 
                            && _cursor.isNull(_cursorIndexOfReminderId) && _cursor.isNull(_cursorIndexOfShutdownId) 
                            && _cursor.isNull(_cursorIndexOfTimeAlarm) && _cursor.isNull(_cursorIndexOfTimeExactly) 
                            && _cursor.isNull(_cursorIndexOfSnoozeTime) && _cursor.isNull(_cursorIndexOfRepeat) 
                            && _cursor.isNull(_cursorIndexOfTypeShutdown) && _cursor.isNull(_cursorIndexOfIsActive))) {
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpReminderId;
                        _tmpReminderId = _cursor.getInt(_cursorIndexOfReminderId);
                        final int _tmpShutdownId;
                        _tmpShutdownId = _cursor.getInt(_cursorIndexOfShutdownId);
                        final String _tmpTimeAlarm;
                        _tmpTimeAlarm = _cursor.getString(_cursorIndexOfTimeAlarm);
                        final int _tmpTimeExactly;
                        _tmpTimeExactly = _cursor.getInt(_cursorIndexOfTimeExactly);
                        final int _tmpSnoozeTime;
                        _tmpSnoozeTime = _cursor.getInt(_cursorIndexOfSnoozeTime);
                        final List<Constants.REPEAT_DAY> _tmpRepeat;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfRepeat);
                        _tmpRepeat = __converters.toRepeatDay(_tmp);
                        final Constants.TYPE_SHUTDOWN _tmpTypeShutdown;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfTypeShutdown);
                        _tmpTypeShutdown = __converters.toTypeShutdown(_tmp_1);
                        final boolean _tmpIsActive;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp_2 != 0;
                        _tmpAlarmEntity = new AlarmEntity(_tmpId,_tmpName,_tmpReminderId,_tmpShutdownId,_tmpTimeAlarm,_tmpTimeExactly,_tmpSnoozeTime,_tmpRepeat,_tmpTypeShutdown,_tmpIsActive);
                    }  else  {
                        _tmpAlarmEntity = null;
                    }
                    AlarmReminderEntity _tmpReminderEntity = null;
                    final Long _tmpKey_2;
                    _tmpKey_2 = _cursor.getLong(_cursorIndexOfReminderId);
                    _tmpReminderEntity = _collectionReminder.get(_tmpKey_2);
                    AlarmShutDown _tmpShutDown = null;
                    final Long _tmpKey_3;
                    _tmpKey_3 = _cursor.getLong(_cursorIndexOfShutdownId);
                    _tmpShutDown = _collectionShutdown.get(_tmpKey_3);
                    // The result is built from the first row only.
                    _result = new AllAlarmElement(_tmpAlarmEntity,_tmpReminderEntity,_tmpShutDown);
                } else {
                    _result = null;
                }
                // Committed only after the single result has been built, as in getAllAlarm.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Maps rows exactly as getAllAlarm does, filtered by an exact string match on time_alarm. No
     * transaction is opened here, so the relation lookups run as separate reads after the main
     * query. No match gives an empty list.
     */
    @Override
    public List<AllAlarmElement> getAlarmByTime(final String timeAlarm) {
        final String _sql = "SELECT * FROM alarm WHERE time_alarm = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null time binds NULL. Because `time_alarm = NULL` is never true, a null argument
        // returns an empty list rather than the rows whose time is NULL.
        if (timeAlarm == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, timeAlarm);
        }
        __db.assertNotSuspendingTransaction();
        // Unlike the other two readers, the cursor is opened outside any transaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder_id");
            final int _cursorIndexOfShutdownId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_shutdown_id");
            final int _cursorIndexOfTimeAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "time_alarm");
            final int _cursorIndexOfTimeExactly = CursorUtil.getColumnIndexOrThrow(_cursor, "time_exactly");
            final int _cursorIndexOfSnoozeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snooze_time");
            final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
            final int _cursorIndexOfTypeShutdown = CursorUtil.getColumnIndexOrThrow(_cursor, "type_shutdown");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
            final LongSparseArray<AlarmReminderEntity> _collectionReminder = new LongSparseArray<AlarmReminderEntity>();
            final LongSparseArray<AlarmShutDown> _collectionShutdown = new LongSparseArray<AlarmShutDown>();
            while (_cursor.moveToNext()) {
                final Long _tmpKey = _cursor.getLong(_cursorIndexOfReminderId);
                _collectionReminder.put(_tmpKey, null);
                final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfShutdownId);
                _collectionShutdown.put(_tmpKey_1, null);
            }
            // Rewind before the second pass; without it no element would be added.
            _cursor.moveToPosition(-1);
            __fetchRelationshipAlarmReminderEntityAscomBeltetecNetvietalarmDataModelAlarmReminderEntity(_collectionReminder);
            __fetchRelationshipAlarmShutDownAscomBeltetecNetvietalarmDataModelAlarmShutDown(_collectionShutdown);
            final List<AllAlarmElement> _result = new ArrayList<AllAlarmElement>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AllAlarmElement _item;
                final AlarmEntity _tmpAlarmEntity;
                if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) 
                        && _cursor.isNull(_cursorIndexOfReminderId) && _cursor.isNull(_cursorIndexOfShutdownId) 
                        && _cursor.isNull(_cursorIndexOfTimeAlarm) && _cursor.isNull(_cursorIndexOfTimeExactly) 
                        && _cursor.isNull(_cursorIndexOfSnoozeTime) && _cursor.isNull(_cursorIndexOfRepeat) 
                        && _cursor.isNull(_cursorIndexOfTypeShutdown) && _cursor.isNull(_cursorIndexOfIsActive))) {
                    final Integer _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                    }
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final int _tmpReminderId;
                    _tmpReminderId = _cursor.getInt(_cursorIndexOfReminderId);
                    final int _tmpShutdownId;
                    _tmpShutdownId = _cursor.getInt(_cursorIndexOfShutdownId);
                    final String _tmpTimeAlarm;
                    _tmpTimeAlarm = _cursor.getString(_cursorIndexOfTimeAlarm);
                    final int _tmpTimeExactly;
                    _tmpTimeExactly = _cursor.getInt(_cursorIndexOfTimeExactly);
                    final int _tmpSnoozeTime;
                    _tmpSnoozeTime = _cursor.getInt(_cursorIndexOfSnoozeTime);
                    final List<Constants.REPEAT_DAY> _tmpRepeat;
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfRepeat);
                    _tmpRepeat = __converters.toRepeatDay(_tmp);
                    final Constants.TYPE_SHUTDOWN _tmpTypeShutdown;
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfTypeShutdown);
                    _tmpTypeShutdown = __converters.toTypeShutdown(_tmp_1);
                    final boolean _tmpIsActive;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
                    _tmpIsActive = _tmp_2 != 0;
                    _tmpAlarmEntity = new AlarmEntity(_tmpId,_tmpName,_tmpReminderId,_tmpShutdownId,_tmpTimeAlarm,_tmpTimeExactly,_tmpSnoozeTime,_tmpRepeat,_tmpTypeShutdown,_tmpIsActive);
                }  else  {
                    _tmpAlarmEntity = null;
                }
                AlarmReminderEntity _tmpReminderEntity = null;
                final Long _tmpKey_2;
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfReminderId);
                _tmpReminderEntity = _collectionReminder.get(_tmpKey_2);
                AlarmShutDown _tmpShutDown = null;
                final Long _tmpKey_3;
                _tmpKey_3 = _cursor.getLong(_cursorIndexOfShutdownId);
                // A shutdown key with no fetched row gives null here, just as for reminders.
                _tmpShutDown = _collectionShutdown.get(_tmpKey_3);
                _item = new AllAlarmElement(_tmpAlarmEntity,_tmpReminderEntity,_tmpShutDown);
                _result.add(_item);
            }
            // Returns the list directly, since there is no transaction to mark.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fills the values of _map in place. Its keys are the reminder ids to find; each key with a
     * matching row gets a new AlarmReminderEntity, and every other key keeps its null value.
     */
    private void __fetchRelationshipAlarmReminderEntityAscomBeltetecNetvietalarmDataModelAlarmReminderEntity(
            final LongSparseArray<AlarmReminderEntity> _map) {
        // An empty map returns at once, which also avoids building an `IN ()` clause with no
        // placeholders.
        if (_map.isEmpty()) {
            return;
        }
        // Split large key sets into chunks that fit SQLite's bind parameter limit
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Example: with a limit of 999 and 2,100 keys, the loop below recurses on chunks of
            // 999, 999 and finally 102. Each chunk is within the limit, so each recursive call
            // takes the direct query path.
            LongSparseArray<AlarmReminderEntity> _tmpInnerMap = new LongSparseArray<AlarmReminderEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // Copies only the key, with a null value, into the chunk map.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipAlarmReminderEntityAscomBeltetecNetvietalarmDataModelAlarmReminderEntity(_tmpInnerMap);
                    // putAll writes the chunk's fetched values back into _map. Every chunk key
                    // already exists there, so the size and key order of _map stay the same and
                    // _mapIndex remains valid.
                    _map.putAll(_tmpInnerMap);
                    // A new map is started for the next chunk, so keys from the last chunk are not
                    // queried again.
                    _tmpInnerMap = new LongSparseArray<AlarmReminderEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Handles the final, partly filled chunk; for 2,100 keys this is the last 102.
            if (_tmpIndex > 0) {
                __fetchRelationshipAlarmReminderEntityAscomBeltetecNetvietalarmDataModelAlarmReminderEntity(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            // Returns so the direct query below never runs with more placeholders than the limit.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Only the five reminder columns are selected, filtered to the requested keys.
        _stringBuilder.append("SELECT `reminder_id`,`ringtone`,`volume`,`vibrate`,`isSystemRingtone` FROM `AlarmReminderEntity` WHERE `reminder_id` IN (");
        final int _inputSize = _map.size();
        // Adds one placeholder per key; three keys give `IN (?,?,?)`.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        // The argument count equals the number of keys, since the IN list is the only
        // parameterised part of the query.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the map's index order, which is ascending by key, to positions 1 to n,
        // matching the placeholders one for one.
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // The cursor is opened with maybeCopy false and closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "reminder_id");
            // If the key column is missing, no row can be matched to a key, so every value in _map
            // stays null.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfIdTmp_1 = CursorUtil.getColumnIndex(_cursor, "reminder_id");
            final int _cursorIndexOfRingtone = CursorUtil.getColumnIndex(_cursor, "ringtone");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndex(_cursor, "volume");
            final int _cursorIndexOfVibrate = CursorUtil.getColumnIndex(_cursor, "vibrate");
            final int _cursorIndexOfIsSystemRingtone = CursorUtil.getColumnIndex(_cursor, "isSystemRingtone");
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Only keys that were asked for are filled; rows for any other id are skipped.
                if (_map.containsKey(_tmpKey)) {
                    final AlarmReminderEntity _item_1;
                    final Integer _tmpId;
                    // A missing id column or a NULL id gives a null Integer instead of throwing.
                    if (_cursorIndexOfIdTmp_1 == -1 || _cursor.isNull(_cursorIndexOfIdTmp_1)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getInt(_cursorIndexOfIdTmp_1);
                    }
                    final String _tmpRingtone;
                    // Missing columns fall back to defaults: null for the ringtone, 0 for volume
                    // and isSystemRingtone, and false for vibrate.
                    if (_cursorIndexOfRingtone == -1) {
                        _tmpRingtone = null;
                    } else {
                        _tmpRingtone = _cursor.getString(_cursorIndexOfRingtone);
                    }
                    final int _tmpVolume;
                    if (_cursorIndexOfVolume == -1) {
                        _tmpVolume = 0;
                    } else {
                        _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
                    }
                    final boolean _tmpVibrate;
                    final int _tmp;
                    if (_cursorIndexOfVibrate == -1) {
                        _tmp = 0;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfVibrate);
                    }
                    // As with is_active, any non-zero stored value means true.
                    _tmpVibrate = _tmp != 0;
                    final int _tmpIsSystemRingtone;
                    if (_cursorIndexOfIsSystemRingtone == -1) {
                        _tmpIsSystemRingtone = 0;
                    } else {
                        _tmpIsSystemRingtone = _cursor.getInt(_cursorIndexOfIsSystemRingtone);
                    }
                    _item_1 = new AlarmReminderEntity(_tmpId,_tmpRingtone,_tmpVolume,_tmpVibrate,_tmpIsSystemRingtone);
                    // Replaces the null placeholder for this key. If two rows had the same key,
                    // the later row would be the one kept.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same in-place, chunked fill as the reminder lookup, but for shutdown ids and AlarmShutDown
     * entities.
     */
    private void __fetchRelationshipAlarmShutDownAscomBeltetecNetvietalarmDataModelAlarmShutDown(
            final LongSparseArray<AlarmShutDown> _map) {
        // An empty key set returns without running a query.
        if (_map.isEmpty()) {
            return;
        }
        // Split large key sets into chunks that fit SQLite's bind parameter limit
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Chunks of up to MAX_BIND_PARAMETER_CNT keys are fetched recursively and merged back
            // into _map, exactly as in the reminder lookup.
            LongSparseArray<AlarmShutDown> _tmpInnerMap = new LongSparseArray<AlarmShutDown>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipAlarmShutDownAscomBeltetecNetvietalarmDataModelAlarmShutDown(_tmpInnerMap);
                    // Every chunk key is already in _map, so putAll only replaces values, and
                    // _mapIndex keeps pointing at the right key.
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<AlarmShutDown>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Fetches the trailing chunk that did not reach the limit.
            if (_tmpIndex > 0) {
                __fetchRelationshipAlarmShutDownAscomBeltetecNetvietalarmDataModelAlarmShutDown(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            // Returns so that no oversized IN query is built below.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `shutdown_id`,`time_repeat`,`level_shutdown` FROM `AlarmShutDown` WHERE `shutdown_id` IN (");
        final int _inputSize = _map.size();
        // One placeholder is added per key, matching the binding loop that follows.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            // Keys are bound in ascending order to positions 1 to n.
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "shutdown_id");
            // Without a key column, no results can be matched, and every entry keeps its null
            // value.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfIdTmp_1 = CursorUtil.getColumnIndex(_cursor, "shutdown_id");
            final int _cursorIndexOfTimeRepeat = CursorUtil.getColumnIndex(_cursor, "time_repeat");
            final int _cursorIndexOfLevelShutdown = CursorUtil.getColumnIndex(_cursor, "level_shutdown");
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    final AlarmShutDown _item_1;
                    final Integer _tmpShutDownId;
                    // A missing or NULL shutdown_id column yields a null Integer id.
                    if (_cursorIndexOfIdTmp_1 == -1 || _cursor.isNull(_cursorIndexOfIdTmp_1)) {
                        _tmpShutDownId = null;
                    } else {
                        _tmpShutDownId = _cursor.getInt(_cursorIndexOfIdTmp_1);
                    }
                    final int _tmpTimeRepeat;
                    // A missing time_repeat column defaults to 0.
                    if (_cursorIndexOfTimeRepeat == -1) {
                        _tmpTimeRepeat = 0;
                    } else {
                        _tmpTimeRepeat = _cursor.getInt(_cursorIndexOfTimeRepeat);
                    }
                    final Constants.LEVEL_SHUTDOWN _tmpLevelShutdown;
                    // A missing level column gives a null level; otherwise the converter turns the
                    // stored string back into the level.
                    if (_cursorIndexOfLevelShutdown == -1) {
                        _tmpLevelShutdown = null;
                    } else {
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfLevelShutdown);
                        _tmpLevelShutdown = __converters.toLevelShutdown(_tmp);
                    }
                    _item_1 = new AlarmShutDown(_tmpShutDownId,_tmpTimeRepeat,_tmpLevelShutdown);
                    // Replaces the placeholder for this key with the built AlarmShutDown, so the
                    // reader can pick it up by key.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
