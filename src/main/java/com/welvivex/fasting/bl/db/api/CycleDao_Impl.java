/*
 * Implements CycleDao over the cycle table, mapping rows to CycleScheme objects keyed by cycleId
 * and grouped by userFastingId. Writes follow the same pattern as the active-fasting DAO. Adapters
 * built once in the constructor insert-or-replace, delete by cycleId and update by cycleId. A
 * shared statement removes every cycle of one userFastingId. Each write runs inside its own
 * transaction. Reads bind an optional userFastingId and run a pooled query, converting dates
 * through a shared DateConverter and the isInterrupted flag from an integer. getActiveCycle and
 * getLastCycle both pick the row with the latest cycleEndDate, one within a single userFastingId
 * and the other across the whole table.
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
import com.welvivex.fasting.bl.db.model.CycleScheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CycleDao_Impl implements CycleDao {
  /**
   * Database that all adapters, statements and queries here run against; each write opens and
   * closes its own transaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CycleScheme> __insertionAdapterOfCycleScheme;

  /**
   * Shared by both binders and all three readers, so cycle dates are written and read back with
   * the same long encoding.
   */
  private final DateConverter __dateConverter = new DateConverter();

  private final EntityDeletionOrUpdateAdapter<CycleScheme> __deletionAdapterOfCycleScheme;

  private final EntityDeletionOrUpdateAdapter<CycleScheme> __updateAdapterOfCycleScheme;

  /**
   * Deletes by userFastingId; deleteActiveCycles binds its fastingId argument to this placeholder.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteActiveCycles;

  public CycleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE lets a row that breaks a uniqueness constraint overwrite the existing row
    // instead of failing the insert.
    this.__insertionAdapterOfCycleScheme = new EntityInsertionAdapter<CycleScheme>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cycle` (`cycleId`,`userFastingId`,`cycleStartDate`,`cycleEndDate`,`isInterrupted`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CycleScheme value) {
        // String columns bind NULL when the getter returns null; placeholders follow the column
        // order of the INSERT text, starting at 1.
        if (value.getCycleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCycleId());
        }
        if (value.getUserFastingId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserFastingId());
        }
        // Both dates go through the converter first; a null Long from it becomes SQL NULL, any
        // other value is bound as a long.
        final Long _tmp;
        _tmp = __dateConverter.dateToTimestamp(value.getCycleStartDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.dateToTimestamp(value.getCycleEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // isInterrupted is stored as the integer 1 or 0, since SQLite has no boolean type; this
        // column is always bound a number, never NULL.
        final int _tmp_2;
        _tmp_2 = value.isInterrupted() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
      }
    };
    // Only cycleId decides which row is deleted; a null cycleId binds NULL, which `=` never
    // matches, so nothing is removed.
    this.__deletionAdapterOfCycleScheme = new EntityDeletionOrUpdateAdapter<CycleScheme>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `cycle` WHERE `cycleId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CycleScheme value) {
        if (value.getCycleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCycleId());
        }
      }
    };
    // Rewrites all five columns of the row whose cycleId equals the scheme's own; on a constraint
    // violation the statement aborts rather than replacing another row.
    this.__updateAdapterOfCycleScheme = new EntityDeletionOrUpdateAdapter<CycleScheme>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `cycle` SET `cycleId` = ?,`userFastingId` = ?,`cycleStartDate` = ?,`cycleEndDate` = ?,`isInterrupted` = ? WHERE `cycleId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CycleScheme value) {
        if (value.getCycleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCycleId());
        }
        if (value.getUserFastingId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserFastingId());
        }
        final Long _tmp;
        _tmp = __dateConverter.dateToTimestamp(value.getCycleStartDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.dateToTimestamp(value.getCycleEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // The flag is bound as 1 or 0, the same encoding that the insert binder uses.
        final int _tmp_2;
        _tmp_2 = value.isInterrupted() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        // The sixth placeholder is the WHERE key, bound from the same cycleId as the first, so the
        // row keeps its key.
        if (value.getCycleId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCycleId());
        }
      }
    };
    // Compiled once and reused through acquire and release; deleteActiveCycles binds its argument
    // before each use.
    this.__preparedStmtOfDeleteActiveCycles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cycle WHERE userFastingId = ?";
        return _query;
      }
    };
  }

  /**
   * A single insert in its own transaction; an exception skips setTransactionSuccessful, so
   * endTransaction rolls it back.
   */
  @Override
  public void insert(final CycleScheme cycleBad) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCycleScheme.insert(cycleBad);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All rows share one transaction: one failing row rolls back the whole batch, and an empty array
   * commits with nothing written.
   */
  @Override
  public void insert(final CycleScheme... cycleBad) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCycleScheme.insert(cycleBad);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The affected-row count from handle is discarded, so deleting a cycle that is not stored is a
   * silent no-op.
   */
  @Override
  public void delete(final CycleScheme cycle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCycleScheme.handle(cycle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A cycle whose cycleId matches no row changes nothing and raises no error.
   */
  @Override
  public void update(final CycleScheme cycle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCycleScheme.handle(cycle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every cycle whose userFastingId equals the argument in one transaction; a null
   * argument binds NULL and removes nothing. The statement is bound before the transaction opens
   * and released in finally after it ends.
   */
  @Override
  public void deleteActiveCycles(final String fastingId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActiveCycles.acquire();
    int _argIndex = 1;
    if (fastingId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fastingId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteActiveCycles.release(_stmt);
    }
  }

  /**
   * Returns the cycle of this userFastingId with the greatest cycleEndDate, or null when it has
   * none. SQLite sorts NULL lowest, so with DESC a null end date comes last and is returned only
   * when every end date for that id is NULL. Example: end dates 100, 250 and NULL give the 250
   * row.
   */
  @Override
  public CycleScheme getActiveCycle(final String fastingId) {
    // LIMIT 1 keeps at most one row; when several rows tie on the greatest end date, the one
    // returned is not fixed by this query.
    final String _sql = "SELECT * FROM cycle WHERE userFastingId = ? ORDER BY cycleEndDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fastingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fastingId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once; getColumnIndexOrThrow throws if any of the five
      // columns is absent from the result.
      final int _cursorIndexOfCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleId");
      final int _cursorIndexOfUserFastingId = CursorUtil.getColumnIndexOrThrow(_cursor, "userFastingId");
      final int _cursorIndexOfCycleStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleStartDate");
      final int _cursorIndexOfCycleEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleEndDate");
      final int _cursorIndexOfIsInterrupted = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterrupted");
      final CycleScheme _result;
      // An empty result leaves the cursor unmoved and falls through to the null branch.
      if(_cursor.moveToFirst()) {
        final String _tmpCycleId;
        if (_cursor.isNull(_cursorIndexOfCycleId)) {
          _tmpCycleId = null;
        } else {
          _tmpCycleId = _cursor.getString(_cursorIndexOfCycleId);
        }
        final String _tmpUserFastingId;
        if (_cursor.isNull(_cursorIndexOfUserFastingId)) {
          _tmpUserFastingId = null;
        } else {
          _tmpUserFastingId = _cursor.getString(_cursorIndexOfUserFastingId);
        }
        final Date _tmpCycleStartDate;
        final Long _tmp;
        // Checking isNull before getLong lets a NULL date reach the converter as null rather than
        // as a number.
        if (_cursor.isNull(_cursorIndexOfCycleStartDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCycleStartDate);
        }
        _tmpCycleStartDate = __dateConverter.fromTimestamp(_tmp);
        final Date _tmpCycleEndDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCycleEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCycleEndDate);
        }
        _tmpCycleEndDate = __dateConverter.fromTimestamp(_tmp_1);
        final boolean _tmpIsInterrupted;
        final int _tmp_2;
        // The flag is read without a NULL check, and any nonzero value becomes true: 1 gives true
        // and 0 gives false.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsInterrupted);
        _tmpIsInterrupted = _tmp_2 != 0;
        _result = new CycleScheme(_tmpCycleId,_tmpUserFastingId,_tmpCycleStartDate,_tmpCycleEndDate,_tmpIsInterrupted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, on success or on an
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every cycle of one userFastingId in no declared order; no match, or a null argument,
   * gives an empty list, never null.
   */
  @Override
  public List<CycleScheme> getCyclesFromActive(final String userFastingId) {
    final String _sql = "SELECT * FROM cycle WHERE userFastingId = ?";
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
      final int _cursorIndexOfCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleId");
      final int _cursorIndexOfUserFastingId = CursorUtil.getColumnIndexOrThrow(_cursor, "userFastingId");
      final int _cursorIndexOfCycleStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleStartDate");
      final int _cursorIndexOfCycleEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleEndDate");
      final int _cursorIndexOfIsInterrupted = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterrupted");
      // Presized from the cursor's row count, so the list does not regrow while rows are added.
      final List<CycleScheme> _result = new ArrayList<CycleScheme>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CycleScheme _item;
        final String _tmpCycleId;
        if (_cursor.isNull(_cursorIndexOfCycleId)) {
          _tmpCycleId = null;
        } else {
          _tmpCycleId = _cursor.getString(_cursorIndexOfCycleId);
        }
        final String _tmpUserFastingId;
        if (_cursor.isNull(_cursorIndexOfUserFastingId)) {
          _tmpUserFastingId = null;
        } else {
          _tmpUserFastingId = _cursor.getString(_cursorIndexOfUserFastingId);
        }
        final Date _tmpCycleStartDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCycleStartDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCycleStartDate);
        }
        _tmpCycleStartDate = __dateConverter.fromTimestamp(_tmp);
        final Date _tmpCycleEndDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCycleEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCycleEndDate);
        }
        _tmpCycleEndDate = __dateConverter.fromTimestamp(_tmp_1);
        final boolean _tmpIsInterrupted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsInterrupted);
        _tmpIsInterrupted = _tmp_2 != 0;
        _item = new CycleScheme(_tmpCycleId,_tmpUserFastingId,_tmpCycleStartDate,_tmpCycleEndDate,_tmpIsInterrupted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same selection and NULL ordering as getActiveCycle, but across every userFastingId; returns
   * null only when the table has no rows.
   */
  @Override
  public CycleScheme getLastCycle() {
    final String _sql = "SELECT * FROM cycle ORDER BY cycleEndDate DESC LIMIT 1";
    // Zero placeholders, because this query takes no arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleId");
      final int _cursorIndexOfUserFastingId = CursorUtil.getColumnIndexOrThrow(_cursor, "userFastingId");
      final int _cursorIndexOfCycleStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleStartDate");
      final int _cursorIndexOfCycleEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleEndDate");
      final int _cursorIndexOfIsInterrupted = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterrupted");
      final CycleScheme _result;
      if(_cursor.moveToFirst()) {
        final String _tmpCycleId;
        if (_cursor.isNull(_cursorIndexOfCycleId)) {
          _tmpCycleId = null;
        } else {
          _tmpCycleId = _cursor.getString(_cursorIndexOfCycleId);
        }
        final String _tmpUserFastingId;
        if (_cursor.isNull(_cursorIndexOfUserFastingId)) {
          _tmpUserFastingId = null;
        } else {
          _tmpUserFastingId = _cursor.getString(_cursorIndexOfUserFastingId);
        }
        final Date _tmpCycleStartDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCycleStartDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCycleStartDate);
        }
        _tmpCycleStartDate = __dateConverter.fromTimestamp(_tmp);
        final Date _tmpCycleEndDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCycleEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCycleEndDate);
        }
        _tmpCycleEndDate = __dateConverter.fromTimestamp(_tmp_1);
        final boolean _tmpIsInterrupted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsInterrupted);
        _tmpIsInterrupted = _tmp_2 != 0;
        _result = new CycleScheme(_tmpCycleId,_tmpUserFastingId,_tmpCycleStartDate,_tmpCycleEndDate,_tmpIsInterrupted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that the database needs to supply no converter classes; the DateConverter field is
   * created directly in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
