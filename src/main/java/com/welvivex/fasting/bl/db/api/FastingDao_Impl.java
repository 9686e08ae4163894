/*
 * Maps FastingScheme objects to rows of the `fasting` table and back, using Room on one shared
 * RoomDatabase. The constructor builds three statement adapters: insert-or-replace, delete and
 * update. Each write method runs its adapter inside its own transaction. getFastingById binds one
 * id into a pooled query, reads at most one row into a new FastingScheme, then closes the cursor
 * and returns the query object to the pool. Every write and read first checks that it is not
 * inside a suspending transaction.
 */
package com.welvivex.fasting.bl.db.api;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvivex.fasting.bl.db.model.FastingScheme;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FastingDao_Impl implements FastingDao {
  // Database that owns the connection; every adapter and query below runs against it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FastingScheme> __insertionAdapterOfFastingScheme;

  private final EntityDeletionOrUpdateAdapter<FastingScheme> __deletionAdapterOfFastingScheme;

  private final EntityDeletionOrUpdateAdapter<FastingScheme> __updateAdapterOfFastingScheme;

  public FastingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // This column list fixes bind indexes 1 to 5 in bind below. OR REPLACE means a new row that
    // clashes with an existing one on a uniqueness constraint replaces that row instead of
    // failing.
    this.__insertionAdapterOfFastingScheme = new EntityInsertionAdapter<FastingScheme>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `fasting` (`fastingId`,`interval`,`starvation`,`description`,`articleId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FastingScheme value) {
        // Nullable text fields bind SQL NULL explicitly, while interval and starvation are ints
        // widened to long and always bind a value.
        if (value.getFastingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFastingId());
        }
        stmt.bindLong(2, value.getInterval());
        stmt.bindLong(3, value.getStarvation());
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getArticleId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getArticleId());
        }
      }
    };
    // Removes by fastingId alone; the other fields of the passed object play no part.
    this.__deletionAdapterOfFastingScheme = new EntityDeletionOrUpdateAdapter<FastingScheme>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `fasting` WHERE `fastingId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FastingScheme value) {
        // A null id binds NULL, and `fastingId = NULL` is never true in SQL, so deleting an object
        // without an id changes no row.
        if (value.getFastingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFastingId());
        }
      }
    };
    // Rewrites all five columns of the row whose fastingId equals the object's own. OR ABORT makes
    // a constraint violation throw and undo this statement.
    this.__updateAdapterOfFastingScheme = new EntityDeletionOrUpdateAdapter<FastingScheme>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `fasting` SET `fastingId` = ?,`interval` = ?,`starvation` = ?,`description` = ?,`articleId` = ? WHERE `fastingId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FastingScheme value) {
        if (value.getFastingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFastingId());
        }
        stmt.bindLong(2, value.getInterval());
        stmt.bindLong(3, value.getStarvation());
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getArticleId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getArticleId());
        }
        // Index 6 feeds the WHERE clause from the same getter as index 1, so an update cannot move
        // a row to a new key: an object with id "x" binds "x" twice and rewrites only row "x".
        if (value.getFastingId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFastingId());
        }
      }
    };
  }

  @Override
  public void insert(final FastingScheme fastingScheme) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFastingScheme.insert(fastingScheme);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final FastingScheme... fastingScheme) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter inserts each element in turn. Because they share one transaction, a failure on
      // the third of five leaves none saved. An empty array commits an empty transaction.
      __insertionAdapterOfFastingScheme.insert(fastingScheme);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FastingScheme fastingScheme) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of affected rows, which is dropped here, so deleting an absent
      // row is not an error.
      __deletionAdapterOfFastingScheme.handle(fastingScheme);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FastingScheme fastingScheme) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has the object's id, zero rows change and nothing is inserted in its place.
      __updateAdapterOfFastingScheme.handle(fastingScheme);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FastingScheme getFastingById(final String fastingId) {
    final String _sql = "SELECT * FROM fasting WHERE fastingId = ?";
    // Takes a pooled query object sized for one argument; the finally block below must release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method then returns null.
    if (fastingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fastingId);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than a copied one, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name once, so the column order of SELECT * does not matter; a
      // missing column throws IllegalArgumentException here.
      final int _cursorIndexOfFastingId = CursorUtil.getColumnIndexOrThrow(_cursor, "fastingId");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfStarvation = CursorUtil.getColumnIndexOrThrow(_cursor, "starvation");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
      final FastingScheme _result;
      // Only the first row is read. Extra rows with the same id are ignored, and an empty result
      // yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpFastingId;
        if (_cursor.isNull(_cursorIndexOfFastingId)) {
          _tmpFastingId = null;
        } else {
          _tmpFastingId = _cursor.getString(_cursorIndexOfFastingId);
        }
        final int _tmpInterval;
        // Numeric columns get no NULL check and are read straight as int.
        _tmpInterval = _cursor.getInt(_cursorIndexOfInterval);
        final int _tmpStarvation;
        _tmpStarvation = _cursor.getInt(_cursorIndexOfStarvation);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpArticleId;
        if (_cursor.isNull(_cursorIndexOfArticleId)) {
          _tmpArticleId = null;
        } else {
          _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
        }
        _result = new FastingScheme(_tmpFastingId,_tmpInterval,_tmpStarvation,_tmpDescription,_tmpArticleId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both return paths and on exceptions; the cursor is closed before the query object
      // goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the type converter classes this DAO depends on. The list is empty because every column
  // maps directly to a String or a number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
