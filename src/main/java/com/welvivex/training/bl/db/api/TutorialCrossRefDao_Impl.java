/*
 * Stores links between a parent and a tutorial in the tutorial_parent table. Each row is
 * identified by the pair of parentId and tutorialId rather than by a single id. An insert replaces
 * an existing row with the same pair, deletes and updates find the row by both values, and
 * deleteAll empties the whole link table. Every write is wrapped in a transaction on the shared
 * RoomDatabase so that a failure rolls the change back. The statement holders built in the
 * constructor are reused across calls.
 */
package com.welvivex.training.bl.db.api;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvivex.training.bl.db.scheme.TutorialCrossRef;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TutorialCrossRefDao_Impl implements TutorialCrossRefDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TutorialCrossRef> __insertionAdapterOfTutorialCrossRef;

  private final EntityDeletionOrUpdateAdapter<TutorialCrossRef> __deletionAdapterOfTutorialCrossRef;

  private final EntityDeletionOrUpdateAdapter<TutorialCrossRef> __updateAdapterOfTutorialCrossRef;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TutorialCrossRefDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTutorialCrossRef = new EntityInsertionAdapter<TutorialCrossRef>(__db) {
      @Override
      public String createQuery() {
        // Both columns are written, and if the same parent and tutorial pair already exists that
        // row is replaced, so inserting a duplicate link keeps one row.
        return "INSERT OR REPLACE INTO `tutorial_parent` (`parentId`,`tutorialId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TutorialCrossRef value) {
        // Either id may be null and is then bound as SQL NULL.
        if (value.getParentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getParentId());
        }
        if (value.getTutorialId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTutorialId());
        }
      }
    };
    this.__deletionAdapterOfTutorialCrossRef = new EntityDeletionOrUpdateAdapter<TutorialCrossRef>(__db) {
      @Override
      public String createQuery() {
        // Both parts of the key must match, so deleting the pair (p1, t1) leaves (p1, t2) in
        // place.
        return "DELETE FROM `tutorial_parent` WHERE `parentId` = ? AND `tutorialId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TutorialCrossRef value) {
        // If either part is null, the comparison = NULL never matches, so such a link is not
        // deleted through this path.
        if (value.getParentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getParentId());
        }
        if (value.getTutorialId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTutorialId());
        }
      }
    };
    this.__updateAdapterOfTutorialCrossRef = new EntityDeletionOrUpdateAdapter<TutorialCrossRef>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE both read from the same object, so only a row with exactly this pair is
        // touched, and it is written back with the key it already has.
        return "UPDATE OR ABORT `tutorial_parent` SET `parentId` = ?,`tutorialId` = ? WHERE `parentId` = ? AND `tutorialId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TutorialCrossRef value) {
        if (value.getParentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getParentId());
        }
        if (value.getTutorialId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTutorialId());
        }
        // Parameters 3 and 4 repeat parentId and tutorialId, in that order, for the WHERE clause.
        if (value.getParentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParentId());
        }
        if (value.getTutorialId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTutorialId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tutorial_parent";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TutorialCrossRef data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs inside the open transaction, and without setTransactionSuccessful after it,
      // endTransaction would discard the insert.
      __insertionAdapterOfTutorialCrossRef.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TutorialCrossRef... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A batch of links is applied in one transaction, so if the third of five fails, the first
      // two are rolled back too.
      __insertionAdapterOfTutorialCrossRef.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TutorialCrossRef data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes at most one row, since the pair identifies it; the affected count is not passed
      // back to the caller.
      __deletionAdapterOfTutorialCrossRef.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TutorialCrossRef data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Zero matching rows is not an error, and the transaction still commits.
      __updateAdapterOfTutorialCrossRef.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // acquire sits outside the try, so if it throws, no transaction has been opened and nothing
    // needs releasing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement after the transaction ends lets later deleteAll calls reuse it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Empty because both columns bind directly as strings or null.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
