/*
 * Maps ExerciseScheme objects to rows of the exercise table through Room, with insert, delete,
 * update and clear operations. The constructor prepares one adapter or shared statement per
 * operation, each holding its SQL text and a bind routine that copies the object's fields into
 * numbered parameters. The public methods then run those adapters inside a transaction on the same
 * database. Delete and update find a row by its id column, and isDone is stored as 1 or 0.
 */
package com.welvivex.training.bl.db.api;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvivex.training.bl.db.scheme.ExerciseScheme;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExerciseDao_Impl implements ExerciseDao {
  // Database shared by every adapter below; each public method opens its transaction here and then
  // commits or rolls it back.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ExerciseScheme> __insertionAdapterOfExerciseScheme;

  private final EntityDeletionOrUpdateAdapter<ExerciseScheme> __deletionAdapterOfExerciseScheme;

  private final EntityDeletionOrUpdateAdapter<ExerciseScheme> __updateAdapterOfExerciseScheme;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ExerciseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExerciseScheme = new EntityInsertionAdapter<ExerciseScheme>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE drops a row that clashes on a key or unique constraint and writes the new one
        // in its place, so inserting the same id twice leaves one row holding the later values.
        return "INSERT OR REPLACE INTO `exercise` (`id`,`originalId`,`blockId`,`type`,`isDone`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseScheme value) {
        // Parameters are numbered from 1 in the column order of the SQL above, and a null string
        // field is bound as SQL NULL instead of being passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getOriginalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOriginalId());
        }
        if (value.getBlockId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBlockId());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is written as 1 and false as 0.
        _tmp = value.isDone() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__deletionAdapterOfExerciseScheme = new EntityDeletionOrUpdateAdapter<ExerciseScheme>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and id = NULL matches no row, so nothing is deleted.
        return "DELETE FROM `exercise` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseScheme value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfExerciseScheme = new EntityDeletionOrUpdateAdapter<ExerciseScheme>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash throw, and the caller's transaction then rolls back.
        return "UPDATE OR ABORT `exercise` SET `id` = ?,`originalId` = ?,`blockId` = ?,`type` = ?,`isDone` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseScheme value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getOriginalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOriginalId());
        }
        if (value.getBlockId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBlockId());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        final int _tmp;
        _tmp = value.isDone() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // The WHERE parameter gets the same id as the SET, so an update rewrites the other columns
        // of the row with that id but cannot change the id itself.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM exercise";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ExerciseScheme data) {
    // Refuses to run inside a suspending Room transaction before opening a blocking one on this
    // thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExerciseScheme.insert(data);
      // Marks the work for commit; if the insert throws, this line is skipped and endTransaction
      // in finally rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ExerciseScheme... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every array element is written in one transaction, so a failure on any element leaves none
      // of them stored, and an empty array commits nothing.
      __insertionAdapterOfExerciseScheme.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ExerciseScheme data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfExerciseScheme.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ExerciseScheme data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfExerciseScheme.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and handed back in finally after it
    // ends, so the next call can reuse it even when the delete fails.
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

  // Empty because every column is a string or a number bound directly, so no type converter
  // classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
