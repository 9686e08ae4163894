/*
 * Persists PushScheme objects in the `push` table and reads them back by fastingId, using Room
 * adapters and a pooled query on one shared RoomDatabase. Writes go through one of three adapters
 * made in the constructor: insert-or-replace, delete by pushId and update by pushId. Each write
 * runs in its own transaction, which commits only if the adapter call returns normally. getPushes
 * binds a fastingId, walks the cursor row by row into new PushScheme objects, and always closes
 * the cursor and releases the query before leaving.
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

import com.welvivex.fasting.bl.db.model.PushScheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PushDao_Impl implements PushDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PushScheme> __insertionAdapterOfPushScheme;

  private final EntityDeletionOrUpdateAdapter<PushScheme> __deletionAdapterOfPushScheme;

  private final EntityDeletionOrUpdateAdapter<PushScheme> __updateAdapterOfPushScheme;

  public PushDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Here offset is the last column, at index 5, unlike the message table where it is third; bind
    // must match this list.
    this.__insertionAdapterOfPushScheme = new EntityInsertionAdapter<PushScheme>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `push` (`pushId`,`fastingId`,`title`,`text`,`offset`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushScheme value) {
        if (value.getPushId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPushId());
        }
        if (value.getFastingId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFastingId());
        }
        // title and text may be null and then bind SQL NULL; offset always binds a number.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        stmt.bindLong(5, value.getOffset());
      }
    };
    // Deletes by pushId only; a push whose id is null matches no row.
    this.__deletionAdapterOfPushScheme = new EntityDeletionOrUpdateAdapter<PushScheme>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `push` WHERE `pushId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushScheme value) {
        if (value.getPushId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPushId());
        }
      }
    };
    // Rewrites title, text, offset and fastingId of the row with the same pushId. OR ABORT turns a
    // constraint clash into an exception.
    this.__updateAdapterOfPushScheme = new EntityDeletionOrUpdateAdapter<PushScheme>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `push` SET `pushId` = ?,`fastingId` = ?,`title` = ?,`text` = ?,`offset` = ? WHERE `pushId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushScheme value) {
        if (value.getPushId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPushId());
        }
        if (value.getFastingId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFastingId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        stmt.bindLong(5, value.getOffset());
        // The WHERE id at index 6 repeats index 1, so push "p1" updates row "p1" and its key stays
        // the same.
        if (value.getPushId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPushId());
        }
      }
    };
  }

  @Override
  public void insert(final PushScheme push) {
    __db.assertNotSuspendingTransaction();
    // A thrown adapter call skips setTransactionSuccessful, and endTransaction then rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPushScheme.insert(push);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PushScheme... push) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All pushes in the array are inserted in order within one transaction, so they are saved
      // together or not at all.
      __insertionAdapterOfPushScheme.insert(push);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PushScheme push) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting a push that has no matching row affects zero rows and raises nothing.
      __deletionAdapterOfPushScheme.handle(push);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PushScheme push) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When no row has this pushId the update changes nothing; it never inserts.
      __updateAdapterOfPushScheme.handle(push);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PushScheme> getPushes(final String fastingId) {
    final String _sql = "SELECT * FROM push WHERE fastingId = ?";
    // Pooled query with one argument slot; it is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Passing null binds NULL, which matches no row, so an empty list comes back.
    if (fastingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fastingId);
    }
    __db.assertNotSuspendingTransaction();
    // false keeps the live cursor rather than a copy, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name before the loop, so each row is read by index
      // without repeated lookups.
      final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushId");
      final int _cursorIndexOfFastingId = CursorUtil.getColumnIndexOrThrow(_cursor, "fastingId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
      // Sized to the row count. Without ORDER BY, the order of pushes is not fixed by the query.
      final List<PushScheme> _result = new ArrayList<PushScheme>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PushScheme _item;
        final String _tmpPushId;
        if (_cursor.isNull(_cursorIndexOfPushId)) {
          _tmpPushId = null;
        } else {
          _tmpPushId = _cursor.getString(_cursorIndexOfPushId);
        }
        final String _tmpFastingId;
        if (_cursor.isNull(_cursorIndexOfFastingId)) {
          _tmpFastingId = null;
        } else {
          _tmpFastingId = _cursor.getString(_cursorIndexOfFastingId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final long _tmpOffset;
        // offset is read as a long with no NULL check, matching the long bound on write.
        _tmpOffset = _cursor.getLong(_cursorIndexOfOffset);
        // Argument order is pushId, fastingId, title, text, offset, the same as the columns.
        _item = new PushScheme(_tmpPushId,_tmpFastingId,_tmpTitle,_tmpText,_tmpOffset);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on return and on exceptions; the cursor is closed before the query object goes back
      // to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because the push columns need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
