/*
 * Keeps CycleScheme rows in the cycle table, and delete and update find rows by id. The
 * constructor prepares the statements once. insert, delete, update and deleteAll each open a
 * transaction on __db, run one prepared statement and commit only when it returned normally, so a
 * throw leaves the table as it was.
 */
package com.welvivex.training.bl.db.api;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvivex.training.bl.db.scheme.CycleScheme;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CycleDao_Impl implements CycleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CycleScheme> __insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<CycleScheme> __deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<CycleScheme> __updateAdapter;

  // Compiled once and lent out through acquire and release, so repeated deleteAll calls reuse one
  // statement while it is not in use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CycleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<CycleScheme>(__db) {
      @Override
      public String createQuery() {
        // The four placeholders map in order to id, exerciseId, current and max. OR REPLACE
        // overwrites any row the new one clashes with on a unique constraint.
        return "INSERT OR REPLACE INTO `cycle` (`id`,`exerciseId`,`current`,`max`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CycleScheme value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getExerciseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExerciseId());
        }
        // current and max are bound as integers with no null branch, unlike the string columns. A
        // cycle with current 3 and max 10 stores 3 and 10 in slots 3 and 4.
        stmt.bindLong(3, value.getCurrent());
        stmt.bindLong(4, value.getMax());
      }
    };
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<CycleScheme>(__db) {
      @Override
      public String createQuery() {
        // Only the id is compared, so the other fields of the passed cycle need not match the
        // stored row.
        return "DELETE FROM `cycle` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CycleScheme value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<CycleScheme>(__db) {
      @Override
      public String createQuery() {
        // Slot 5 repeats the id from slot 1, so the row with this id gets a new exerciseId,
        // current and max but keeps its id. OR ABORT undoes just this statement if it breaks a
        // constraint.
        return "UPDATE OR ABORT `cycle` SET `id` = ?,`exerciseId` = ?,`current` = ?,`max` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CycleScheme value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getExerciseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExerciseId());
        }
        stmt.bindLong(3, value.getCurrent());
        stmt.bindLong(4, value.getMax());
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cycle";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CycleScheme data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapter.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final CycleScheme... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every cycle in the array is written under one transaction, so either all are committed or
      // none are.
      __insertionAdapter.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CycleScheme data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapter.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CycleScheme data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this id, zero rows are updated and no error is raised.
      __updateAdapter.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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
      // Released in finally after the transaction ends, so the statement is given back even when
      // the delete fails.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
