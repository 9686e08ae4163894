/*
 * Keeps links between a parent and a content item as rows of content_parent, and finds each row by
 * its parentId and contentId pair. Insert, delete and update each bind a ContentCrossRef through
 * an adapter built in the constructor and run inside one transaction on __db. deleteAll clears the
 * whole table through a reusable shared statement, acquired before its transaction and released
 * after it.
 */
package com.welvivex.training.bl.db.api;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvivex.training.bl.db.scheme.ContentCrossRef;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentCrossRefDao_Impl implements ContentCrossRefDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContentCrossRef> __insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ContentCrossRef> __deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<ContentCrossRef> __updateAdapter;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContentCrossRefDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<ContentCrossRef>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that breaks a unique constraint of content_parent replaces the
        // row it clashes with instead of failing the insert.
        return "INSERT OR REPLACE INTO `content_parent` (`parentId`,`contentId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentCrossRef value) {
        if (value.getParentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getParentId());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContentId());
        }
      }
    };
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<ContentCrossRef>(__db) {
      @Override
      public String createQuery() {
        // Both columns must match, so deleting the link for parent P and content C leaves P's
        // other links in place. If either id is null the comparison is never true and no row is
        // removed.
        return "DELETE FROM `content_parent` WHERE `parentId` = ? AND `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentCrossRef value) {
        if (value.getParentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getParentId());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContentId());
        }
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<ContentCrossRef>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1-2 and 3-4 receive the same parentId and contentId, so the matched row is
        // rewritten with the values it already holds, and this update cannot re-link a row to
        // another parent or content.
        return "UPDATE OR ABORT `content_parent` SET `parentId` = ?,`contentId` = ? WHERE `parentId` = ? AND `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentCrossRef value) {
        if (value.getParentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getParentId());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContentId());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParentId());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContentId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM content_parent";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ContentCrossRef data) {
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
  public void insert(final ContentCrossRef... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array runs as one transaction: if the third of five links fails, the first two
      // are rolled back too.
      __insertionAdapter.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ContentCrossRef data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count from handle is dropped, so removing a link that does not exist is not
      // reported.
      __deletionAdapter.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ContentCrossRef data) {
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
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in one statement; the count it returns is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns an empty list, because every column here is a String bound directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
