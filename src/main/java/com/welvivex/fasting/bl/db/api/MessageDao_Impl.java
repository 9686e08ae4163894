/*
 * Stores and loads MessageScheme rows in the `message` table, grouped by their fastingId column.
 * The constructor builds three adapters: insert-or-replace, and delete and update keyed on
 * messageId. Each public write wraps its adapter call in a transaction on the shared RoomDatabase.
 * getMessages runs a pooled query for every message with a given fastingId and turns each cursor
 * row into a new MessageScheme. The list it returns is empty when nothing matches.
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

import com.welvivex.fasting.bl.db.model.MessageScheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MessageScheme> __insertionAdapterOfMessageScheme;

  private final EntityDeletionOrUpdateAdapter<MessageScheme> __deletionAdapterOfMessageScheme;

  private final EntityDeletionOrUpdateAdapter<MessageScheme> __updateAdapterOfMessageScheme;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind indexes follow this column list: 1 messageId, 2 fastingId, 3 offset, 4 text, 5 emoji.
    // Both bind methods must keep that order, or values land in the wrong columns.
    this.__insertionAdapterOfMessageScheme = new EntityInsertionAdapter<MessageScheme>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `message` (`messageId`,`fastingId`,`offset`,`text`,`emoji`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageScheme value) {
        if (value.getMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageId());
        }
        if (value.getFastingId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFastingId());
        }
        // offset is a long and always bound; unlike the four text fields it has no NULL path.
        stmt.bindLong(3, value.getOffset());
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        if (value.getEmoji() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmoji());
        }
      }
    };
    // Deletes by messageId only. A message with a null id matches no row, because `= NULL` is
    // never true.
    this.__deletionAdapterOfMessageScheme = new EntityDeletionOrUpdateAdapter<MessageScheme>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `message` WHERE `messageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageScheme value) {
        if (value.getMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageId());
        }
      }
    };
    // Sets every column, including fastingId, so an update can move a message into another
    // fastingId group while keeping its messageId.
    this.__updateAdapterOfMessageScheme = new EntityDeletionOrUpdateAdapter<MessageScheme>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `message` SET `messageId` = ?,`fastingId` = ?,`offset` = ?,`text` = ?,`emoji` = ? WHERE `messageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageScheme value) {
        if (value.getMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageId());
        }
        if (value.getFastingId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFastingId());
        }
        stmt.bindLong(3, value.getOffset());
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        if (value.getEmoji() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmoji());
        }
        // Index 6 is the WHERE value. It comes from the same getter as index 1, so the ids in SET
        // and WHERE agree and message "m1" rewrites row "m1" only.
        if (value.getMessageId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessageId());
        }
      }
    };
  }

  @Override
  public void insert(final MessageScheme message) {
    __db.assertNotSuspendingTransaction();
    // Opening the transaction before the adapter call lets a thrown insert roll back instead of
    // leaving a partial write.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageScheme.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final MessageScheme... message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each message is inserted in array order, and all of them roll back together if one fails.
      // Empty varargs commit nothing.
      __insertionAdapterOfMessageScheme.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MessageScheme message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A row that is already gone is skipped silently; the affected count from handle is
      // discarded.
      __deletionAdapterOfMessageScheme.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MessageScheme message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure under OR ABORT throws out of handle, skipping
      // setTransactionSuccessful so the transaction rolls back.
      __updateAdapterOfMessageScheme.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MessageScheme> getMessages(final String fastingId) {
    final String _sql = "SELECT * FROM message WHERE fastingId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null fastingId binds NULL, so the query matches nothing. The result is an empty list, not
    // the messages whose fastingId is null.
    if (fastingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fastingId);
    }
    // The guard runs just before the query executes, after binding.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfFastingId = CursorUtil.getColumnIndexOrThrow(_cursor, "fastingId");
      final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfEmoji = CursorUtil.getColumnIndexOrThrow(_cursor, "emoji");
      // Capacity comes from the row count, so the list does not grow while filling. With no ORDER
      // BY, row order is whatever SQLite returns.
      final List<MessageScheme> _result = new ArrayList<MessageScheme>(_cursor.getCount());
      // The cursor starts before the first row, so zero rows skip the loop and the empty list is
      // returned.
      while(_cursor.moveToNext()) {
        final MessageScheme _item;
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final String _tmpFastingId;
        if (_cursor.isNull(_cursorIndexOfFastingId)) {
          _tmpFastingId = null;
        } else {
          _tmpFastingId = _cursor.getString(_cursorIndexOfFastingId);
        }
        final long _tmpOffset;
        // offset is read with getLong to match its long type, with no NULL check.
        _tmpOffset = _cursor.getLong(_cursorIndexOfOffset);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpEmoji;
        if (_cursor.isNull(_cursorIndexOfEmoji)) {
          _tmpEmoji = null;
        } else {
          _tmpEmoji = _cursor.getString(_cursorIndexOfEmoji);
        }
        // Constructor arguments follow the column order: messageId, fastingId, offset, text,
        // emoji.
        _item = new MessageScheme(_tmpMessageId,_tmpFastingId,_tmpOffset,_tmpText,_tmpEmoji);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Always runs, so the cursor is closed and the pooled query released even when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every message column is a String or a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
