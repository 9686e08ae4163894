/*
 * Maintains data_parent, which links a url to a parentId with one row per pair. The constructor
 * wires four SQL statements to __db. The write methods wrap each statement in a begin,
 * mark-successful, end sequence, and the mark is skipped when the statement throws, so
 * endTransaction rolls the work back.
 */
package com.welvivex.training.bl.db.api;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvivex.training.bl.db.scheme.DataCrossRef;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataCrossRefDao_Impl implements DataCrossRefDao {
  // Every adapter below is built on this database, so the transactions opened on it cover their
  // writes.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DataCrossRef> __insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<DataCrossRef> __deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<DataCrossRef> __updateAdapter;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DataCrossRefDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<DataCrossRef>(__db) {
      @Override
      public String createQuery() {
        // Binds url first and parentId second to match the column list. OR REPLACE makes a
        // clashing insert overwrite the old row instead of failing.
        return "INSERT OR REPLACE INTO `data_parent` (`url`,`parentId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataCrossRef value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentId());
        }
      }
    };
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<DataCrossRef>(__db) {
      @Override
      public String createQuery() {
        // A row is deleted only when both url and parentId equal those of the passed link. A null
        // in either never matches in SQL, so such a link deletes nothing.
        return "DELETE FROM `data_parent` WHERE `url` = ? AND `parentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataCrossRef value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentId());
        }
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<DataCrossRef>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE receive identical values, so a matching row is rewritten unchanged.
        // Changing a link's parent therefore takes a delete followed by an insert.
        return "UPDATE OR ABORT `data_parent` SET `url` = ?,`parentId` = ? WHERE `url` = ? AND `parentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataCrossRef value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getParentId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM data_parent";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DataCrossRef data) {
    // Guards against running this blocking write from a coroutine context inherited from a
    // suspending transaction on this database.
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
  public void insert(final DataCrossRef... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole array: inserting three links where the last fails rolls
      // back the first two as well.
      __insertionAdapter.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DataCrossRef data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter returns how many rows it deleted, but that number is not passed back to the
      // caller.
      __deletionAdapter.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DataCrossRef data) {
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
    // acquire hands out the shared compiled statement. It is released after endTransaction so that
    // later deleteAll calls can reuse it.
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

  // Empty, because url and parentId are plain strings that need no type conversion.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
