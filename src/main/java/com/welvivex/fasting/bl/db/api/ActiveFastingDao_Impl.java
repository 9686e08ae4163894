/*
 * Implements ActiveFastingDao over the active_fasting table, turning rows into ActiveFastingScheme
 * objects and back. Delete, update and single-row lookup all use userFastingId as the key. The
 * constructor builds reusable insert, delete and update adapters and a shared delete-all statement
 * once. Each write method runs its adapter or statement inside its own transaction. Each read
 * binds its argument, runs a pooled RoomSQLiteQuery and rebuilds schemes column by column. All
 * three dates go through one shared DateConverter in both directions and are stored as nullable
 * longs.
 */
package com.welvivex.fasting.bl.db.api;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvivex.base.common.db.converter.DateConverter;
import com.welvivex.fasting.bl.db.model.ActiveFastingScheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ActiveFastingDao_Impl implements ActiveFastingDao {
  /**
   * Database that every adapter and shared statement is bound to; every transaction in this class
   * begins and ends on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ActiveFastingScheme> __insertionAdapterOfActiveFastingScheme;

  /**
   * One converter instance serves both binders and both readers, so dates are written and read
   * back with the same long encoding.
   */
  private final DateConverter __dateConverter = new DateConverter();

  private final EntityDeletionOrUpdateAdapter<ActiveFastingScheme> __deletionAdapterOfActiveFastingScheme;

  private final EntityDeletionOrUpdateAdapter<ActiveFastingScheme> __updateAdapterOfActiveFastingScheme;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ActiveFastingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means that if a row breaks a uniqueness constraint of the table, the old
    // row is removed and the new one is written instead of the insert failing.
    this.__insertionAdapterOfActiveFastingScheme = new EntityInsertionAdapter<ActiveFastingScheme>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `active_fasting` (`userFastingId`,`fastingId`,`time`,`startDate`,`endDate`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActiveFastingScheme value) {
        // Placeholders are 1-based and follow the column order in the INSERT text; each null
        // string binds SQL NULL rather than calling bindString.
        if (value.getUserFastingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserFastingId());
        }
        if (value.getFastingId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFastingId());
        }
        // Each date is first turned into a nullable Long by the converter; a null result binds
        // NULL, otherwise the long value is bound.
        final Long _tmp;
        _tmp = __dateConverter.dateToTimestamp(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.dateToTimestamp(value.getStartDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = __dateConverter.dateToTimestamp(value.getEndDate());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
      }
    };
    // Rows are matched only on userFastingId, and the other fields of the scheme are ignored. A
    // null id binds NULL, and since `= NULL` is never true in SQL, no row is removed.
    this.__deletionAdapterOfActiveFastingScheme = new EntityDeletionOrUpdateAdapter<ActiveFastingScheme>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `active_fasting` WHERE `userFastingId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActiveFastingScheme value) {
        if (value.getUserFastingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserFastingId());
        }
      }
    };
    // UPDATE OR ABORT rewrites all five columns of the row keyed by the scheme's own
    // userFastingId; a constraint violation aborts the statement instead of replacing a row.
    this.__updateAdapterOfActiveFastingScheme = new EntityDeletionOrUpdateAdapter<ActiveFastingScheme>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `active_fasting` SET `userFastingId` = ?,`fastingId` = ?,`time` = ?,`startDate` = ?,`endDate` = ? WHERE `userFastingId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActiveFastingScheme value) {
        if (value.getUserFastingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserFastingId());
        }
        if (value.getFastingId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFastingId());
        }
        final Long _tmp;
        _tmp = __dateConverter.dateToTimestamp(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.dateToTimestamp(value.getStartDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = __dateConverter.dateToTimestamp(value.getEndDate());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
        // The sixth placeholder is the WHERE key and is bound from the same id as the first, so
        // the SET never moves a row to a different key.
        if (value.getUserFastingId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserFastingId());
        }
      }
    };
    // The DELETE is compiled lazily and handed out by acquire; deleteAll must call release
    // afterwards so the statement can be reused.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM active_fasting";
        return _query;
      }
    };
  }

  /**
   * Runs one insert in its own transaction; if the adapter throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the insert back.
   */
  @Override
  public void insert(final ActiveFastingScheme fastingBad) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActiveFastingScheme.insert(fastingBad);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Every varargs row goes into one transaction, so a failure on any row rolls back the whole
   * batch; an empty array commits without writing anything.
   */
  @Override
  public void insert(final ActiveFastingScheme... fastingBads) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActiveFastingScheme.insert(fastingBads);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handle returns the affected-row count, which is discarded here, so deleting a scheme that has
   * no matching row is a silent no-op.
   */
  @Override
  public void delete(final ActiveFastingScheme fastingBad) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfActiveFastingScheme.handle(fastingBad);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A scheme whose userFastingId matches no row updates nothing and raises no error.
   */
  @Override
  public void update(final ActiveFastingScheme fastingBad) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfActiveFastingScheme.handle(fastingBad);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The shared statement is acquired before the transaction opens and released in finally after it
   * ends, so it is returned even when the delete throws.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns the scheme stored under userFastingId, or null when no row matches; a null argument
   * binds NULL and so always yields null.
   */
  @Override
  public ActiveFastingScheme getActiveScheme(final String userFastingId) {
    final String _sql = "SELECT * FROM active_fasting WHERE userFastingId = ?";
    // The second argument is the placeholder count: one, for the single `?`.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userFastingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userFastingId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name; getColumnIndexOrThrow throws if the result lacks
      // any column the constructor call needs.
      final int _cursorIndexOfUserFastingId = CursorUtil.getColumnIndexOrThrow(_cursor, "userFastingId");
      final int _cursorIndexOfFastingId = CursorUtil.getColumnIndexOrThrow(_cursor, "fastingId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final ActiveFastingScheme _result;
      // Only the first row is read; any further rows sharing the id are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpUserFastingId;
        if (_cursor.isNull(_cursorIndexOfUserFastingId)) {
          _tmpUserFastingId = null;
        } else {
          _tmpUserFastingId = _cursor.getString(_cursorIndexOfUserFastingId);
        }
        final String _tmpFastingId;
        if (_cursor.isNull(_cursorIndexOfFastingId)) {
          _tmpFastingId = null;
        } else {
          _tmpFastingId = _cursor.getString(_cursorIndexOfFastingId);
        }
        final Date _tmpTime;
        final Long _tmp;
        // The NULL check comes before getLong, so a NULL column reaches the converter as null
        // rather than as a number.
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTime);
        }
        _tmpTime = __dateConverter.fromTimestamp(_tmp);
        final Date _tmpStartDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = __dateConverter.fromTimestamp(_tmp_1);
        final Date _tmpEndDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEndDate = __dateConverter.fromTimestamp(_tmp_2);
        _result = new ActiveFastingScheme(_tmpUserFastingId,_tmpFastingId,_tmpTime,_tmpStartDate,_tmpEndDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released in finally, on the normal path and on an
      // exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every stored scheme in no declared order; an empty table gives an empty list, never
   * null.
   */
  @Override
  public List<ActiveFastingScheme> getActiveFasting() {
    final String _sql = "SELECT * FROM active_fasting";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserFastingId = CursorUtil.getColumnIndexOrThrow(_cursor, "userFastingId");
      final int _cursorIndexOfFastingId = CursorUtil.getColumnIndexOrThrow(_cursor, "fastingId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      // The list is presized from the cursor's row count, so it does not grow while it is being
      // filled.
      final List<ActiveFastingScheme> _result = new ArrayList<ActiveFastingScheme>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActiveFastingScheme _item;
        final String _tmpUserFastingId;
        if (_cursor.isNull(_cursorIndexOfUserFastingId)) {
          _tmpUserFastingId = null;
        } else {
          _tmpUserFastingId = _cursor.getString(_cursorIndexOfUserFastingId);
        }
        final String _tmpFastingId;
        if (_cursor.isNull(_cursorIndexOfFastingId)) {
          _tmpFastingId = null;
        } else {
          _tmpFastingId = _cursor.getString(_cursorIndexOfFastingId);
        }
        final Date _tmpTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTime);
        }
        _tmpTime = __dateConverter.fromTimestamp(_tmp);
        final Date _tmpStartDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = __dateConverter.fromTimestamp(_tmp_1);
        final Date _tmpEndDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEndDate = __dateConverter.fromTimestamp(_tmp_2);
        _item = new ActiveFastingScheme(_tmpUserFastingId,_tmpFastingId,_tmpTime,_tmpStartDate,_tmpEndDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that the database needs to supply no converter classes; DateConverter is created
   * directly as a field of this class instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
