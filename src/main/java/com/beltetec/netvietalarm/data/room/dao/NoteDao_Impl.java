/*
 * Moves notes between Kotlin objects and three SQLite tables, where a note row points at one time
 * row and one reminder row by id. Writes run through adapters that bind each entity's fields to
 * numbered statement parameters, with enums going through Converters as text and booleans as 1 or
 * 0. Reads walk the note cursor twice: the first pass gathers the referenced ids, two batch
 * queries load those rows into sorted sparse arrays, and the second pass builds each
 * AllNoteElement from its note and the two looked-up rows. Every method blocks, and most of them
 * refuse to run inside a suspending transaction.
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
import com.beltetec.netvietalarm.data.model.AllNoteElement;
import com.beltetec.netvietalarm.data.model.NoteEntity;
import com.beltetec.netvietalarm.data.model.NoteReminderEntity;
import com.beltetec.netvietalarm.data.model.NoteTimeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for notes and their time and reminder rows. Each write runs in its own transaction, and reads attach to
 * each note its reminder and time rows by id.
 */
public final class NoteDao_Impl implements NoteDao {
    /**
     * This is the shared database; each adapter below keeps one compiled statement for it and
     * reuses that statement across calls.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<NoteTimeEntity> __insertionAdapterOfNoteTimeEntity;

    private final EntityInsertionAdapter<NoteReminderEntity> __insertionAdapterOfNoteReminderEntity;

    private final EntityInsertionAdapter<NoteEntity> __insertionAdapterOfNoteEntity;

    /**
     * One instance serves both binding and reading, so the text that fromEvent and fromRepeat
     * write must be what toEvent and toRepeat accept back.
     */
    private final Converters __converters = new Converters();

    private final EntityDeletionOrUpdateAdapter<NoteEntity> __deletionAdapterOfNoteEntity;

    private final EntityDeletionOrUpdateAdapter<NoteEntity> __updateAdapterOfNoteEntity;

    private final EntityDeletionOrUpdateAdapter<NoteTimeEntity> __updateAdapterOfNoteTimeEntity;

    private final EntityDeletionOrUpdateAdapter<NoteReminderEntity> __updateAdapterOfNoteReminderEntity;

    /**
     * Builds every adapter up front; none of them touches the database until first used, so
     * constructing the DAO runs no query.
     */
    public NoteDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binding NULL for a missing id lets SQLite pick the key: under AUTOINCREMENT, a table
        // whose largest id ever used is 7 gives the new row 8, and insertNoteTime returns it.
        this.__insertionAdapterOfNoteTimeEntity = new EntityInsertionAdapter<NoteTimeEntity>(__db) {
            @Override
            public String createQuery() {
                // REPLACE overwrites a row with the same id instead of failing.
                return "INSERT OR REPLACE INTO `NoteTimeEntity` (`id`,`startTime`,`endTime`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NoteTimeEntity value) {
                // Positions 1 to 3 follow the column order of the INSERT text, so reordering
                // either side alone would store values in the wrong columns.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().longValue());
                }
                // startTime and endTime go in unchanged as longs; no range or order is checked
                // here.
                stmt.bindLong(2, value.getStartTime());
                stmt.bindLong(3, value.getEndTime());
            }
        };
        this.__insertionAdapterOfNoteReminderEntity = new EntityInsertionAdapter<NoteReminderEntity>(__db) {
            @Override
            public String createQuery() {
                // REPLACE overwrites a row with the same id instead of failing.
                return "INSERT OR REPLACE INTO `NoteReminderEntity` (`id`,`time`,`ringtone`,`volume`,`vibrate`,`isReminder`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NoteReminderEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().longValue());
                }
                stmt.bindLong(2, value.getTime());
                // If a null ringtone reaches this point, NULL is bound into a NOT NULL column with
                // no default, which SQLite rejects even under OR REPLACE, so the insert throws.
                if (value.getRingtone() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getRingtone());
                }
                stmt.bindLong(4, (long) value.getVolume());
                // Booleans are stored as 1 or 0 to fit the INTEGER columns, and the reads below
                // turn any non-zero value back into true.
                final int _tmp = value.getVibrate() ? 1 : 0;
                stmt.bindLong(5, (long) _tmp);
                final int _tmp_1 = value.isReminder() ? 1 : 0;
                stmt.bindLong(6, (long) _tmp_1);
            }
        };
        this.__insertionAdapterOfNoteEntity = new EntityInsertionAdapter<NoteEntity>(__db) {
            @Override
            public String createQuery() {
                // REPLACE overwrites a row with the same id instead of failing.
                return "INSERT OR REPLACE INTO `note` (`id`,`name`,`eventType`,`timeId`,`reminderId`,`repeat`,`color`,`location`,`note`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NoteEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    // Note ids are Integer, unlike the Long ids of time and reminder rows, yet
                    // insertNote still returns the new row id as a long.
                    stmt.bindLong(1, value.getId().intValue());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                // Converters turns the enum into its stored text; a null result binds NULL, which
                // the NOT NULL eventType column rejects.
                final String _tmp = __converters.fromEvent(value.getEventType());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                // These must name existing NoteTimeEntity and NoteReminderEntity rows for reads to
                // pair them. Nothing here checks that, and a missing row comes back as null on
                // read.
                stmt.bindLong(4, value.getTimeId());
                stmt.bindLong(5, value.getReminderId());
                final String _tmp_1 = __converters.fromRepeat(value.getRepeat());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                if (value.getColor() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getColor());
                }
                if (value.getLocation() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLocation());
                }
                if (value.getNote() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getNote());
                }
            }
        };
        // Matches by id alone and ignores the other fields. A null id binds NULL, and id = NULL is
        // never true, so nothing is deleted. The note's time and reminder rows are left in place.
        this.__deletionAdapterOfNoteEntity = new EntityDeletionOrUpdateAdapter<NoteEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `note` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NoteEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
            }
        };
        // Every column is rewritten, id included, on the row whose id equals parameter 10. Both
        // positions get the same id, so the key does not change, and a note with no matching row
        // changes nothing and is not inserted.
        this.__updateAdapterOfNoteEntity = new EntityDeletionOrUpdateAdapter<NoteEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `note` SET `id` = ?,`name` = ?,`eventType` = ?,`timeId` = ?,`reminderId` = ?,`repeat` = ?,`color` = ?,`location` = ?,`note` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NoteEntity value) {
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
                final String _tmp = __converters.fromEvent(value.getEventType());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                stmt.bindLong(4, value.getTimeId());
                stmt.bindLong(5, value.getReminderId());
                final String _tmp_1 = __converters.fromRepeat(value.getRepeat());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                if (value.getColor() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getColor());
                }
                if (value.getLocation() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLocation());
                }
                if (value.getNote() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getNote());
                }
                // Parameter 10 is the WHERE key.
                if (value.getId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getId().intValue());
                }
            }
        };
        // Rewrites a time row in place by id; as with notes, no row is created when none matches.
        this.__updateAdapterOfNoteTimeEntity = new EntityDeletionOrUpdateAdapter<NoteTimeEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `NoteTimeEntity` SET `id` = ?,`startTime` = ?,`endTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NoteTimeEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().longValue());
                }
                stmt.bindLong(2, value.getStartTime());
                stmt.bindLong(3, value.getEndTime());
                // Parameter 4 is the WHERE key.
                if (value.getId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getId().longValue());
                }
            }
        };
        // Rewrites a reminder row in place by id, binding booleans and a null ringtone the same
        // way as the insert adapter.
        this.__updateAdapterOfNoteReminderEntity = new EntityDeletionOrUpdateAdapter<NoteReminderEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `NoteReminderEntity` SET `id` = ?,`time` = ?,`ringtone` = ?,`volume` = ?,`vibrate` = ?,`isReminder` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NoteReminderEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().longValue());
                }
                stmt.bindLong(2, value.getTime());
                if (value.getRingtone() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getRingtone());
                }
                stmt.bindLong(4, (long) value.getVolume());
                final int _tmp = value.getVibrate() ? 1 : 0;
                stmt.bindLong(5, (long) _tmp);
                final int _tmp_1 = value.isReminder() ? 1 : 0;
                stmt.bindLong(6, (long) _tmp_1);
                // Parameter 7 is the WHERE key.
                if (value.getId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getId().longValue());
                }
            }
        };
    }

    /**
     * Returns the new time row id, the value a note stores in timeId; a failed insert throws and
     * the transaction rolls back.
     */
    @Override
    public long insertNoteTime(final NoteTimeEntity noteTimeEntity) {
        // Throws if this blocking call comes from inside a Room suspending transaction but off the
        // thread that transaction runs on, where its write would fall outside that transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId gives the row id of the inserted row; with REPLACE, inserting id 3
            // over an existing row 3 deletes that row and returns 3 again.
            long _result = __insertionAdapterOfNoteTimeEntity.insertAndReturnId(noteTimeEntity);
            // Marks the transaction to commit; if insertAndReturnId throws, this is skipped and
            // endTransaction in finally rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the new reminder row id, the value a note stores in reminderId.
     */
    @Override
    public long insertNoteReminder(final NoteReminderEntity noteReminderEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfNoteReminderEntity.insertAndReturnId(noteReminderEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts only the note row, so its time and reminder rows have to be written as well for
     * reads to find them under timeId and reminderId.
     */
    @Override
    public long insertNote(final NoteEntity noteEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfNoteEntity.insertAndReturnId(noteEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateNote(final NoteEntity noteEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns how many rows matched, but this method drops that count, so callers
            // cannot tell whether the note existed.
            __updateAdapterOfNoteEntity.handle(noteEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites one time row by id; notes keep pointing at it because the id does not change.
     */
    @Override
    public void updateNoteTime(final NoteTimeEntity noteTimeEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfNoteTimeEntity.handle(noteTimeEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateNoteReminder(final NoteReminderEntity noteReminderEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfNoteReminderEntity.handle(noteReminderEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteNote(final NoteEntity noteEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfNoteEntity.handle(noteEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * One transaction wraps the whole default method. If that method calls this DAO's single
     * writes, their transactions nest inside this one and commit only when it does.
     */
    @Override
    public int insertAllNoteElement(final AllNoteElement noteElement) {
        __db.beginTransaction();
        try {
            // The interface's default method runs inside this one transaction: all of it commits or none.
            int _result = NoteDao.DefaultImpls.insertAllNoteElement(NoteDao_Impl.this, noteElement);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same wrapping as insertAllNoteElement, for the update path: an exception anywhere undoes
     * every partial update.
     */
    @Override
    public int updateAllNote(final AllNoteElement noteElement) {
        __db.beginTransaction();
        try {
            // The interface's default method runs inside this one transaction: all of it commits or none.
            int _result = NoteDao.DefaultImpls.updateAllNote(NoteDao_Impl.this, noteElement);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<AllNoteElement> getAllNote() {
        // With no WHERE or ORDER BY, every note comes back in whatever order SQLite returns them,
        // and an empty table gives an empty list.
        final String _sql = "SELECT * FROM note";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is read in place, not copied, so it is closed and the pooled statement
        // released in the finally block even when mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The schema check at open makes these columns present; a missing one would throw here
            // rather than read wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
            final int _cursorIndexOfTimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeId");
            final int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderId");
            final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            // The reminder and time rows of every note are fetched first, one query for each table.
            final LongSparseArray<NoteReminderEntity> _collectionNoteReminder = new LongSparseArray<NoteReminderEntity>();
            final LongSparseArray<NoteTimeEntity> _collectionNoteTime = new LongSparseArray<NoteTimeEntity>();
            // First pass: each referenced id becomes a key with a null value, so duplicates
            // collapse, and three notes sharing reminder 5 lead to one lookup of 5.
            while (_cursor.moveToNext()) {
                _collectionNoteReminder.put(_cursor.getLong(_cursorIndexOfReminderId), null);
                _collectionNoteTime.put(_cursor.getLong(_cursorIndexOfTimeId), null);
            }
            // Rewinds to before the first row so that the second pass's moveToNext starts at row
            // 0.
            _cursor.moveToPosition(-1);
            // Both lookups finish before any element is built, because the second pass reads
            // finished maps.
            __fetchRelationshipNoteReminderEntity(_collectionNoteReminder);
            __fetchRelationshipNoteTimeEntity(_collectionNoteTime);
            // Capacity is the row count, so the list never grows, and with no rows it stays empty.
            final List<AllNoteElement> _result = new ArrayList<AllNoteElement>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    // Note ids are read with getInt to fit NoteEntity's Integer id.
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpName = _cursor.getString(_cursorIndexOfName);
                final Constants.EVENT_TYPE _tmpEventType = __converters.toEvent(_cursor.getString(_cursorIndexOfEventType));
                final long _tmpTimeId = _cursor.getLong(_cursorIndexOfTimeId);
                final long _tmpReminderId = _cursor.getLong(_cursorIndexOfReminderId);
                final Constants.EVENT_REPEAT _tmpRepeat = __converters.toRepeat(_cursor.getString(_cursorIndexOfRepeat));
                final String _tmpColor = _cursor.getString(_cursorIndexOfColor);
                final String _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final String _tmpNote = _cursor.getString(_cursorIndexOfNote);
                // Built in the constructor's column order; a NoteEntity field that is added or
                // moved must follow here and in both write adapters.
                final NoteEntity _tmpNoteEntity = new NoteEntity(_tmpId,_tmpName,_tmpEventType,_tmpTimeId,_tmpReminderId,_tmpRepeat,_tmpColor,_tmpLocation,_tmpNote);
                // get returns null when no row with that id was found, so an AllNoteElement can
                // carry a null reminder or time; for example, reminderId 12 with no reminder row
                // 12 gives a null reminder.
                final NoteReminderEntity _tmpNoteReminder = _collectionNoteReminder.get(_tmpReminderId);
                final NoteTimeEntity _tmpNoteTime = _collectionNoteTime.get(_tmpTimeId);
                final AllNoteElement _item = new AllNoteElement(_tmpNoteEntity,_tmpNoteReminder,_tmpNoteTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public AllNoteElement getNoteById(final int noteId) {
        // id is the primary key, so at most one row matches.
        final String _sql = "SELECT * FROM note WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, noteId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
            final int _cursorIndexOfTimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeId");
            final int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderId");
            final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            // The reminder and time rows of every note are fetched first, one query for each table.
            final LongSparseArray<NoteReminderEntity> _collectionNoteReminder = new LongSparseArray<NoteReminderEntity>();
            final LongSparseArray<NoteTimeEntity> _collectionNoteTime = new LongSparseArray<NoteTimeEntity>();
            // The same two-pass pairing as getAllNote, over a cursor of zero or one row.
            while (_cursor.moveToNext()) {
                _collectionNoteReminder.put(_cursor.getLong(_cursorIndexOfReminderId), null);
                _collectionNoteTime.put(_cursor.getLong(_cursorIndexOfTimeId), null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipNoteReminderEntity(_collectionNoteReminder);
            __fetchRelationshipNoteTimeEntity(_collectionNoteTime);
            final AllNoteElement _result;
            // No matching note returns null; in that case both lookups above ran with empty maps
            // and skipped their queries.
            if (_cursor.moveToFirst()) {
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpName = _cursor.getString(_cursorIndexOfName);
                final Constants.EVENT_TYPE _tmpEventType = __converters.toEvent(_cursor.getString(_cursorIndexOfEventType));
                final long _tmpTimeId = _cursor.getLong(_cursorIndexOfTimeId);
                final long _tmpReminderId = _cursor.getLong(_cursorIndexOfReminderId);
                final Constants.EVENT_REPEAT _tmpRepeat = __converters.toRepeat(_cursor.getString(_cursorIndexOfRepeat));
                final String _tmpColor = _cursor.getString(_cursorIndexOfColor);
                final String _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final String _tmpNote = _cursor.getString(_cursorIndexOfNote);
                final NoteEntity _tmpNoteEntity = new NoteEntity(_tmpId,_tmpName,_tmpEventType,_tmpTimeId,_tmpReminderId,_tmpRepeat,_tmpColor,_tmpLocation,_tmpNote);
                final NoteReminderEntity _tmpNoteReminder = _collectionNoteReminder.get(_tmpReminderId);
                final NoteTimeEntity _tmpNoteTime = _collectionNoteTime.get(_tmpTimeId);
                final AllNoteElement _item = new AllNoteElement(_tmpNoteEntity,_tmpNoteReminder,_tmpNoteTime);
                _result = _item;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on every path, including the no-match one.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fills the map, keyed by NoteReminderEntity.id, with the matching rows, in chunks that fit SQLite's bind parameter
     * limit. Keys with no row keep their null placeholder.
     */
    private void __fetchRelationshipNoteReminderEntity(final LongSparseArray<NoteReminderEntity> _map) {
        // With no keys there is no query, so an empty IN list is never sent.
        if (_map.isEmpty()) {
            return;
        }
        // With RoomDatabase.MAX_BIND_PARAMETER_CNT at 999, 2100 keys go in chunks of 999, 999 and
        // 102. Each chunk recurses into this method with a size at most the limit, so it takes the
        // single-query path below.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            LongSparseArray<NoteReminderEntity> _tmpInnerMap = new LongSparseArray<NoteReminderEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // Each key enters the chunk with a null value, ready for the recursive call to
                // fill it.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipNoteReminderEntity(_tmpInnerMap);
                    // putAll copies the chunk's results back over the null placeholders, leaving
                    // the keys unchanged.
                    _map.putAll(_tmpInnerMap);
                    // Starts a fresh chunk, since the filled one was already merged back.
                    _tmpInnerMap = new LongSparseArray<NoteReminderEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Fetches the last, partly filled chunk; an exact multiple of the limit leaves
            // _tmpIndex at 0 and skips this.
            if (_tmpIndex > 0) {
                __fetchRelationshipNoteReminderEntity(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // One placeholder per key: three keys give IN (?,?,?).
        _stringBuilder.append("SELECT `id`,`time`,`ringtone`,`volume`,`vibrate`,`isReminder` FROM `NoteReminderEntity` WHERE `id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The IN list is the only source of parameters, so the count equals the key count.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // LongSparseArray keeps its keys sorted, so parameters are bound in ascending key order.
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // getColumnIndex, unlike the OrThrow form, gives -1 for an absent column; without the
            // key column nothing can be matched, so the map keeps its nulls.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // A column absent from the cursor yields a default rather than an error: null for id
            // and ringtone, 0 for numbers and false for flags.
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
            final int _cursorIndexOfRingtone = CursorUtil.getColumnIndex(_cursor, "ringtone");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndex(_cursor, "volume");
            final int _cursorIndexOfVibrate = CursorUtil.getColumnIndex(_cursor, "vibrate");
            final int _cursorIndexOfIsReminder = CursorUtil.getColumnIndex(_cursor, "isReminder");
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Only rows for requested keys are stored, and each one replaces its null
                // placeholder.
                if (_map.containsKey(_tmpKey)) {
                    final Long _tmpId;
                    if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        // ids come back as Long, matching NoteReminderEntity's Long id.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                    }
                    final long _tmpTime;
                    if (_cursorIndexOfTime == -1) {
                        _tmpTime = 0;
                    } else {
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                    }
                    final String _tmpRingtone;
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
                    if (_cursorIndexOfVibrate == -1) {
                        _tmpVibrate = false;
                    } else {
                        // Any non-zero value counts as true, not just 1.
                        _tmpVibrate = _cursor.getInt(_cursorIndexOfVibrate) != 0;
                    }
                    final boolean _tmpIsReminder;
                    if (_cursorIndexOfIsReminder == -1) {
                        _tmpIsReminder = false;
                    } else {
                        _tmpIsReminder = _cursor.getInt(_cursorIndexOfIsReminder) != 0;
                    }
                    final NoteReminderEntity _item_1 = new NoteReminderEntity(_tmpId,_tmpTime,_tmpRingtone,_tmpVolume,_tmpVibrate,_tmpIsReminder);
                    // The reminder is stored under the key it was asked for, which is the same
                    // value as its own id.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            // The cursor is closed on every path, including the early return when the key column
            // is missing.
            _cursor.close();
        }
    }

    /**
     * Fills the map, keyed by NoteTimeEntity.id, with the matching rows, in chunks that fit SQLite's bind parameter
     * limit. Keys with no row keep their null placeholder.
     */
    private void __fetchRelationshipNoteTimeEntity(final LongSparseArray<NoteTimeEntity> _map) {
        // Same steps as the reminder fetch, for time rows: an empty map sends no query.
        if (_map.isEmpty()) {
            return;
        }
        // Chunked as above, so 1000 keys split into 999 and 1.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            LongSparseArray<NoteTimeEntity> _tmpInnerMap = new LongSparseArray<NoteTimeEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipNoteTimeEntity(_tmpInnerMap);
                    // Merges the chunk of time rows back into the caller's map.
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<NoteTimeEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshipNoteTimeEntity(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects the three NoteTimeEntity columns for the requested ids, so two keys give IN
        // (?,?).
        _stringBuilder.append("SELECT `id`,`startTime`,`endTime` FROM `NoteTimeEntity` WHERE `id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            // Without an id column no row can be matched to a key, so the placeholders stay null.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndex(_cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(_cursor, "endTime");
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    final Long _tmpId;
                    if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                    }
                    // A missing startTime or endTime column reads as 0.
                    final long _tmpStartTime;
                    if (_cursorIndexOfStartTime == -1) {
                        _tmpStartTime = 0;
                    } else {
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                    }
                    final long _tmpEndTime;
                    if (_cursorIndexOfEndTime == -1) {
                        _tmpEndTime = 0;
                    } else {
                        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                    }
                    final NoteTimeEntity _item_1 = new NoteTimeEntity(_tmpId,_tmpStartTime,_tmpEndTime);
                    // Replaces the key's null placeholder; an id that never comes back keeps null,
                    // which getAllNote turns into a null time.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
