/*
 * Maps rows of the repeats table to and from RepeatsScheme objects through Room, with a single
 * insert, a batch insert, a delete, an update and a delete-all. Each write method first asserts it
 * is not inside a suspending transaction. It then opens a transaction on the shared RoomDatabase,
 * runs one prebuilt statement, and commits only if that statement returns without throwing. The
 * statement holders are built once in the constructor and reused by every call. Both insert
 * methods share one holder, and deleteAll acquires and releases its own shared statement around
 * each use.
 */
package com.welvivex.training.bl.db.api;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvivex.training.bl.db.scheme.RepeatsScheme;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RepeatsDao_Impl implements RepeatsDao {
  // Every statement holder below is bound to this database, and its transaction calls wrap every
  // write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RepeatsScheme> __insertionAdapterOfRepeatsScheme;

  private final EntityDeletionOrUpdateAdapter<RepeatsScheme> __deletionAdapterOfRepeatsScheme;

  private final EntityDeletionOrUpdateAdapter<RepeatsScheme> __updateAdapterOfRepeatsScheme;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RepeatsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the four columns in the same order as the column list in the query; parameter indices
    // start at 1.
    this.__insertionAdapterOfRepeatsScheme = new EntityInsertionAdapter<RepeatsScheme>(__db) {
      @Override
      public String createQuery() {
        // A row whose id already exists is removed and replaced, so inserting the same id twice
        // leaves one row holding the later values.
        return "INSERT OR REPLACE INTO `repeats` (`id`,`exerciseId`,`current`,`max`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RepeatsScheme value) {
        // A null id is stored as SQL NULL instead of throwing.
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
      }
    };
    this.__deletionAdapterOfRepeatsScheme = new EntityDeletionOrUpdateAdapter<RepeatsScheme>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `repeats` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RepeatsScheme value) {
        // When the id is null, WHERE id = NULL matches no row in SQL, so the delete changes
        // nothing rather than failing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfRepeatsScheme = new EntityDeletionOrUpdateAdapter<RepeatsScheme>(__db) {
      @Override
      public String createQuery() {
        // A constraint violation aborts the statement and throws, which skips
        // setTransactionSuccessful so that endTransaction rolls back.
        return "UPDATE OR ABORT `repeats` SET `id` = ?,`exerciseId` = ?,`current` = ?,`max` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RepeatsScheme value) {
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
        // The fifth parameter locates the row by the same id that the first parameter sets, so the
        // key itself is not changed, and an object whose id has no row updates nothing.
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
        final String _query = "DELETE FROM repeats";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RepeatsScheme data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRepeatsScheme.insert(data);
      // Without this flag endTransaction rolls back, so an exception from the insert leaves the
      // table untouched.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final RepeatsScheme... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements are written inside this one transaction, so a failure on any of them undoes
      // the earlier ones; an empty array commits with no change.
      __insertionAdapterOfRepeatsScheme.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RepeatsScheme data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of deleted rows, which is dropped here, so a missing row is not
      // reported.
      __deletionAdapterOfRepeatsScheme.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RepeatsScheme data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRepeatsScheme.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and handed back in the finally block, so the shared
    // compiled statement is returned even when the delete throws.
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

  // No type converters are needed, since every column binds as text, an integer or null.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
