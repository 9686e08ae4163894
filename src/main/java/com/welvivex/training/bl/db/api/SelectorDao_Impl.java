/*
 * Persists SelectorScheme objects in the selector table through Room: insert one or many, delete
 * or update by id, or clear the table. Every write asserts that no suspending transaction is
 * active, then runs inside a begin, commit and end transaction on the shared RoomDatabase, so a
 * thrown exception rolls the change back. The adapters and the delete-all statement are built once
 * in the constructor and reused. Each adapter's bind method fills parameters in the exact column
 * order of its query text.
 */
package com.welvivex.training.bl.db.api;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvivex.training.bl.db.scheme.SelectorScheme;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SelectorDao_Impl implements SelectorDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SelectorScheme> __insertionAdapterOfSelectorScheme;

  private final EntityDeletionOrUpdateAdapter<SelectorScheme> __deletionAdapterOfSelectorScheme;

  private final EntityDeletionOrUpdateAdapter<SelectorScheme> __updateAdapterOfSelectorScheme;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SelectorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSelectorScheme = new EntityInsertionAdapter<SelectorScheme>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders are filled by position in bind below; on a clash with an existing id,
        // the old row is deleted and this one is written in its place.
        return "INSERT OR REPLACE INTO `selector` (`id`,`exerciseId`,`title`,`min`,`max`,`isDuration`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelectorScheme value) {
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
        // The title, like the two ids, may be null and is then stored as SQL NULL.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        stmt.bindLong(4, value.getMin());
        stmt.bindLong(5, value.getMax());
        final int _tmp;
        // The boolean is stored as 1 for true and 0 for false, so a selector with isDuration true
        // writes isDuration = 1.
        _tmp = value.isDuration() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__deletionAdapterOfSelectorScheme = new EntityDeletionOrUpdateAdapter<SelectorScheme>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `selector` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelectorScheme value) {
        // Only the id is bound, so the other fields of the passed object do not affect which row
        // is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSelectorScheme = new EntityDeletionOrUpdateAdapter<SelectorScheme>(__db) {
      @Override
      public String createQuery() {
        // The seventh parameter is the WHERE id, and because SET id uses the same value the row
        // keeps its key. OR ABORT makes a constraint failure throw, which rolls back the
        // surrounding transaction.
        return "UPDATE OR ABORT `selector` SET `id` = ?,`exerciseId` = ?,`title` = ?,`min` = ?,`max` = ?,`isDuration` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelectorScheme value) {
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
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        stmt.bindLong(4, value.getMin());
        stmt.bindLong(5, value.getMax());
        final int _tmp;
        _tmp = value.isDuration() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // Binding NULL here makes the WHERE clause match nothing, so an object without an id
        // updates no row.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM selector";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SelectorScheme data) {
    // Fails fast when called from within a suspending transaction, where this blocking write is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSelectorScheme.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SelectorScheme... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter writes each element in turn inside this single transaction, so the batch
      // commits as a whole or not at all.
      __insertionAdapterOfSelectorScheme.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SelectorScheme data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the affected row count, which is discarded here.
      __deletionAdapterOfSelectorScheme.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SelectorScheme data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has the given id, the update affects zero rows and still commits without error.
      __updateAdapterOfSelectorScheme.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken from the holder for the length of this call only.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the holder can hand the same compiled statement to the
      // next deleteAll.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns an empty list because no column of this entity needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
