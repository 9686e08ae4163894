/*
 * Saves, replaces, updates and removes VoiceScheme rows in the voice table through Room. Rows are
 * keyed by id and hold a contentId plus two integer columns, offset and repeats. Each write method
 * checks it is not running in a suspending transaction, opens a transaction on the shared
 * RoomDatabase, runs a statement prepared once in the constructor, and commits only if nothing
 * threw. deleteAll differs from the rest: it borrows a shared statement that must be released
 * after the transaction closes.
 */
package com.welvivex.training.bl.db.api;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvivex.training.bl.db.scheme.VoiceScheme;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VoiceDao_Impl implements VoiceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VoiceScheme> __insertionAdapterOfVoiceScheme;

  private final EntityDeletionOrUpdateAdapter<VoiceScheme> __deletionAdapterOfVoiceScheme;

  private final EntityDeletionOrUpdateAdapter<VoiceScheme> __updateAdapterOfVoiceScheme;

  // A single compiled DELETE without parameters, shared by all deleteAll calls through acquire and
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VoiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoiceScheme = new EntityInsertionAdapter<VoiceScheme>(__db) {
      @Override
      public String createQuery() {
        // All names are quoted with backticks, which also lets the keyword-like column offset be
        // used as a plain column name; a row with an existing id is replaced.
        return "INSERT OR REPLACE INTO `voice` (`id`,`contentId`,`offset`,`repeats`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceScheme value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // contentId may be null and is then stored as SQL NULL.
        if (value.getContentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContentId());
        }
        // offset and repeats are always bound as integers, with no null case.
        stmt.bindLong(3, value.getOffset());
        stmt.bindLong(4, value.getRepeats());
      }
    };
    this.__deletionAdapterOfVoiceScheme = new EntityDeletionOrUpdateAdapter<VoiceScheme>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `voice` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceScheme value) {
        // Only the id is bound, and a null id matches no row because = NULL is never true.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfVoiceScheme = new EntityDeletionOrUpdateAdapter<VoiceScheme>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT turns a constraint violation into an exception, which skips
        // setTransactionSuccessful and rolls back.
        return "UPDATE OR ABORT `voice` SET `id` = ?,`contentId` = ?,`offset` = ?,`repeats` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceScheme value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContentId());
        }
        stmt.bindLong(3, value.getOffset());
        stmt.bindLong(4, value.getRepeats());
        // The WHERE id reuses the object's own id, so the primary key is left as it was.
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
        final String _query = "DELETE FROM voice";
        return _query;
      }
    };
  }

  @Override
  public void insert(final VoiceScheme data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
      __insertionAdapterOfVoiceScheme.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final VoiceScheme... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element goes in under this one transaction, so either all rows land or none do.
      __insertionAdapterOfVoiceScheme.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final VoiceScheme data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded, so deleting an absent voice silently does
      // nothing.
      __deletionAdapterOfVoiceScheme.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final VoiceScheme data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An update whose id has no row changes nothing and still commits.
      __updateAdapterOfVoiceScheme.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Borrowed before the transaction and given back in the finally block after it, even when the
    // delete fails.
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

  // No converters are needed, since every column binds as a string, an integer or null.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
