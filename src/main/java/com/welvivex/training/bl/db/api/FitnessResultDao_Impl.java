/*
 * Stores FitnessResultScheme objects in the fitness_result table and reads back every result of
 * one workout day. The constructor prepares SQL and bind routines for insert, delete, update and
 * clear, and the write methods run them inside a transaction on the shared database. getResults
 * takes a pooled query, binds the day id, walks the cursor and rebuilds each object column by
 * column in constructor order. Delete and update find rows by selectorId, and isDuration is stored
 * as 1 or 0 and turned back into a boolean on read.
 */
package com.welvivex.training.bl.db.api;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvivex.training.bl.db.scheme.FitnessResultScheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FitnessResultDao_Impl implements FitnessResultDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FitnessResultScheme> __insertionAdapterOfFitnessResultScheme;

  private final EntityDeletionOrUpdateAdapter<FitnessResultScheme> __deletionAdapterOfFitnessResultScheme;

  private final EntityDeletionOrUpdateAdapter<FitnessResultScheme> __updateAdapterOfFitnessResultScheme;

  // Compiled once and reused by deleteAll through acquire and release, instead of preparing the
  // statement on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FitnessResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFitnessResultScheme = new EntityInsertionAdapter<FitnessResultScheme>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes a row that clashes on a key or unique constraint and writes the new
        // one, so a second insert with the same key overwrites the first rather than failing.
        return "INSERT OR REPLACE INTO `fitness_result` (`workOutDayId`,`selectorId`,`exerciseId`,`title`,`min`,`max`,`value`,`isDuration`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FitnessResultScheme value) {
        // Parameter numbers follow the column list above; each null string is bound as SQL NULL
        // instead of being passed to bindString.
        if (value.getWorkOutDayId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWorkOutDayId());
        }
        if (value.getSelectorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSelectorId());
        }
        if (value.getExerciseId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExerciseId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        // min, max and value are int fields widened to long for binding; isDuration follows as 1
        // or 0 because SQLite has no boolean type.
        stmt.bindLong(5, value.getMin());
        stmt.bindLong(6, value.getMax());
        stmt.bindLong(7, value.getValue());
        final int _tmp;
        _tmp = value.isDuration() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__deletionAdapterOfFitnessResultScheme = new EntityDeletionOrUpdateAdapter<FitnessResultScheme>(__db) {
      @Override
      public String createQuery() {
        // Keyed on selectorId alone, so every row with the object's selectorId is removed whatever
        // its other columns; a null selectorId removes nothing, since = NULL never matches.
        return "DELETE FROM `fitness_result` WHERE `selectorId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FitnessResultScheme value) {
        if (value.getSelectorId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSelectorId());
        }
      }
    };
    this.__updateAdapterOfFitnessResultScheme = new EntityDeletionOrUpdateAdapter<FitnessResultScheme>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT turns a constraint clash into an exception, so the enclosing transaction is not
        // marked successful and rolls back.
        return "UPDATE OR ABORT `fitness_result` SET `workOutDayId` = ?,`selectorId` = ?,`exerciseId` = ?,`title` = ?,`min` = ?,`max` = ?,`value` = ?,`isDuration` = ? WHERE `selectorId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FitnessResultScheme value) {
        if (value.getWorkOutDayId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWorkOutDayId());
        }
        if (value.getSelectorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSelectorId());
        }
        if (value.getExerciseId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExerciseId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        stmt.bindLong(5, value.getMin());
        stmt.bindLong(6, value.getMax());
        stmt.bindLong(7, value.getValue());
        final int _tmp;
        _tmp = value.isDuration() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // Parameter 9 repeats the selectorId bound in the SET, so the row is found by the object's
        // own selectorId and that value cannot be changed through update.
        if (value.getSelectorId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSelectorId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM fitness_result";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FitnessResultScheme data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFitnessResultScheme.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final FitnessResultScheme... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements share one transaction: if the third of five fails, the first two are rolled
      // back as well, and an empty array commits nothing.
      __insertionAdapterOfFitnessResultScheme.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FitnessResultScheme data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object and runs the delete; the number of rows it returns is not used
      // here.
      __deletionAdapterOfFitnessResultScheme.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FitnessResultScheme data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFitnessResultScheme.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction and released in finally after it ends, so the shared statement
    // is free for the next call even after a failure.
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

  @Override
  public List<FitnessResultScheme> getResults(final String workOutDayId) {
    final String _sql = "SELECT * FROM fitness_result WHERE workOutDayId = ?";
    // Takes a pooled query object with one argument slot; the release in finally below returns it
    // for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null workOutDayId binds NULL, and workOutDayId = NULL matches no row, so the call returns
    // an empty list rather than the rows whose day id is null.
    if (workOutDayId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workOutDayId);
    }
    // Refuses to run inside a suspending Room transaction; the query itself runs on the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, because SELECT * does not fix
      // their order; a missing column throws here before any row is read.
      final int _cursorIndexOfWorkOutDayId = CursorUtil.getColumnIndexOrThrow(_cursor, "workOutDayId");
      final int _cursorIndexOfSelectorId = CursorUtil.getColumnIndexOrThrow(_cursor, "selectorId");
      final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfIsDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "isDuration");
      // Sized to the row count to avoid growing the list; no matching rows gives an empty list,
      // never null.
      final List<FitnessResultScheme> _result = new ArrayList<FitnessResultScheme>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FitnessResultScheme _item;
        final String _tmpWorkOutDayId;
        // Each text column is checked with isNull first, so a stored NULL becomes a null field
        // instead of going through getString.
        if (_cursor.isNull(_cursorIndexOfWorkOutDayId)) {
          _tmpWorkOutDayId = null;
        } else {
          _tmpWorkOutDayId = _cursor.getString(_cursorIndexOfWorkOutDayId);
        }
        final String _tmpSelectorId;
        if (_cursor.isNull(_cursorIndexOfSelectorId)) {
          _tmpSelectorId = null;
        } else {
          _tmpSelectorId = _cursor.getString(_cursorIndexOfSelectorId);
        }
        final String _tmpExerciseId;
        if (_cursor.isNull(_cursorIndexOfExerciseId)) {
          _tmpExerciseId = null;
        } else {
          _tmpExerciseId = _cursor.getString(_cursorIndexOfExerciseId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpMin;
        _tmpMin = _cursor.getInt(_cursorIndexOfMin);
        final int _tmpMax;
        _tmpMax = _cursor.getInt(_cursorIndexOfMax);
        final int _tmpValue;
        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        final boolean _tmpIsDuration;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDuration);
        // Any nonzero stored value reads as true: 1 gives true and 0 gives false, the reverse of
        // the 1 or 0 written by the bind routines.
        _tmpIsDuration = _tmp != 0;
        // The arguments must stay in the order the FitnessResultScheme constructor declares its
        // parameters, or values land in the wrong fields.
        _item = new FitnessResultScheme(_tmpWorkOutDayId,_tmpSelectorId,_tmpExerciseId,_tmpTitle,_tmpMin,_tmpMax,_tmpValue,_tmpIsDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on return and on any exception, so the cursor is always closed and the pooled query
      // released.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column is a string, an int or a boolean read and bound directly, so no
  // converter classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
