/*
 * Stores BlockScheme rows in the block table through the Room database passed to the constructor.
 * The constructor prepares four statements once: an insert, a delete and an update that both find
 * rows by id, and a delete of every row. insert, delete, update and deleteAll each open a
 * transaction on __db, run one of these statements and mark the transaction successful only if it
 * returned normally, so a throw rolls the write back in endTransaction.
 */
package com.welvivex.training.bl.db.api;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvivex.training.bl.db.scheme.BlockScheme;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BlockDao_Impl implements BlockDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BlockScheme> __insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<BlockScheme> __deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<BlockScheme> __updateAdapter;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BlockDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<BlockScheme>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing row on a unique constraint deletes
        // the old row and takes its place, so the insert does not fail.
        return "INSERT OR REPLACE INTO `block` (`id`,`workOutDayId`,`title`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockScheme value) {
        // Placeholders count from 1 in the column order of the query above, and a null getter
        // result is bound as SQL NULL instead of being passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getWorkOutDayId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWorkOutDayId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
      }
    };
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<BlockScheme>(__db) {
      @Override
      public String createQuery() {
        // Only the id is compared. A block whose id is null binds NULL, and since id = NULL is
        // never true in SQL, no row is deleted.
        return "DELETE FROM `block` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockScheme value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<BlockScheme>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 and 4 both get the block's id, so the row with that id gets a new
        // workOutDayId and title but keeps its id. OR ABORT undoes just this statement if it
        // breaks a constraint.
        return "UPDATE OR ABORT `block` SET `id` = ?,`workOutDayId` = ?,`title` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockScheme value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getWorkOutDayId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWorkOutDayId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM block";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BlockScheme data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapter.insert(data);
      // Reached only after the insert returns; if it throws, endTransaction in finally discards
      // the write.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final BlockScheme... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array is written in one transaction, so if any block fails, none of the array is
      // kept.
      __insertionAdapter.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BlockScheme data) {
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
  public void update(final BlockScheme data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapter.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it goes back for reuse even when the delete throws.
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
