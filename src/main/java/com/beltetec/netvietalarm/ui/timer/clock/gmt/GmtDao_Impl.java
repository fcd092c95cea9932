/*
 * Stores and reads time zone rows, each an idTimeZone and a name, in the gmt table of a Room
 * database. Two statement adapters built in the constructor hold the insert and update SQL and
 * bind a Gmt's fields to them. Every write method wraps its adapter call in a transaction on the
 * shared database, so a write commits only when setTransactionSuccessful runs before
 * endTransaction. The reads return lazy streams, a LiveData name search and a Single row count,
 * whose queries run only when they are observed or subscribed.
 */
package com.beltetec.netvietalarm.ui.timer.clock.gmt;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GmtDao_Impl implements GmtDao {
  /**
   * Database that all statements and transactions in this class run against.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Gmt> __insertionAdapterOfGmt;

  private final EntityDeletionOrUpdateAdapter<Gmt> __updateAdapterOfGmt;

  public GmtDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means that a row conflicting with an existing one on a unique or key
    // column replaces that row instead of failing. A null field is bound as SQL NULL.
    this.__insertionAdapterOfGmt = new EntityInsertionAdapter<Gmt>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `gmt` (`idTimeZone`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Gmt value) {
        if (value.getIdTimeZone() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdTimeZone());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    // The row is matched by the entity's own idTimeZone, so the third parameter repeats the first.
    // OR ABORT makes a constraint conflict fail the statement. A null idTimeZone binds NULL in the
    // WHERE clause, and = NULL matches no row.
    this.__updateAdapterOfGmt = new EntityDeletionOrUpdateAdapter<Gmt>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `gmt` SET `idTimeZone` = ?,`name` = ? WHERE `idTimeZone` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Gmt value) {
        if (value.getIdTimeZone() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdTimeZone());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIdTimeZone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdTimeZone());
        }
      }
    };
  }

  @Override
  public void insertGmt(final Gmt list) {
    // Refuses to run while a suspending transaction is open, then commits the insert in its own
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGmt.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Gmt data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the row that was written.
      final long _result = __insertionAdapterOfGmt.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<Long>> insert(final List<Gmt> listData) {
    // Nothing runs until the Single is subscribed. The whole list commits in one transaction, and
    // the result holds one row id per item, in input order. An exception rolls back every item and
    // reaches the subscriber as an error.
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfGmt.insertAndReturnIdsList(listData);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void update(final Gmt data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A Gmt whose key matches no row changes nothing and raises no error, and the count of
      // changed rows is not returned.
      __updateAdapterOfGmt.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<Gmt> listData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGmt.handleMultiple(listData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final Gmt data) {
    __db.beginTransaction();
    try {
      // The interface's default upsert runs inside this outer transaction, so any inserts and
      // updates it makes commit or roll back together.
      GmtDao.DefaultImpls.upsert(GmtDao_Impl.this, data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<Gmt> listData) {
    __db.beginTransaction();
    try {
      GmtDao.DefaultImpls.upsert(GmtDao_Impl.this, listData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Gmt>> getListGmt(String timeZone) {
    // Matches substrings, because the argument is wrapped in % wildcards: "Tok" matches any name
    // containing Tok. SQLite's LIKE ignores ASCII case by default. A null argument turns the
    // pattern into NULL, so no row matches.
    final String _sql = "SELECT * FROM GMT WHERE name LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (timeZone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timeZone);
    }
    // The LiveData reruns the query and emits a new list whenever a write invalidates the GMT
    // table. The false flag means the read runs without a wrapping transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"GMT"}, false, new Callable<List<Gmt>>() {
      @Override
      public List<Gmt> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter. A
          // missing column throws.
          final int _cursorIndexOfIdTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "idTimeZone");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<Gmt> _result = new ArrayList<Gmt>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Gmt _item;
            final String _tmpIdTimeZone;
            _tmpIdTimeZone = _cursor.getString(_cursorIndexOfIdTimeZone);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item = new Gmt(_tmpIdTimeZone,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused on every rerun, so it goes back to Room's pool only when this
        // callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> getCountRecord() {
    final String _sql = "SELECT COUNT(*) FROM GMT";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on subscription and again on each new subscription.
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one non-null row, so an empty table emits 0 rather than
          // the EmptyResultSetException.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
