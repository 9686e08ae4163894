/*
 * Stores PauseDurationScheme objects in the pause_duration table as a workout day id plus a start
 * and an end timestamp. Insert, delete, update and clear each use an adapter or shared statement
 * prepared in the constructor and run inside a transaction on the shared database. Delete and
 * update find a row by the pair of timestamps, not by the day id.
 */
package com.welvivex.training.bl.db.api;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvivex.training.bl.db.scheme.PauseDurationScheme;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PauseDurationDao_Impl implements PauseDurationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PauseDurationScheme> __insertionAdapterOfPauseDurationScheme;

  private final EntityDeletionOrUpdateAdapter<PauseDurationScheme> __deletionAdapterOfPauseDurationScheme;

  private final EntityDeletionOrUpdateAdapter<PauseDurationScheme> __updateAdapterOfPauseDurationScheme;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PauseDurationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPauseDurationScheme = new EntityInsertionAdapter<PauseDurationScheme>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE drops a row that clashes on a key or unique constraint and writes the new
        // one, so repeating an insert overwrites the earlier row instead of failing.
        return "INSERT OR REPLACE INTO `pause_duration` (`workOutDayId`,`startTimestamp`,`endTimestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PauseDurationScheme value) {
        if (value.getWorkOutDayId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWorkOutDayId());
        }
        // The timestamps are bound as 64-bit integers and are never null; only the day id can
        // become SQL NULL.
        stmt.bindLong(2, value.getStartTimestamp());
        stmt.bindLong(3, value.getEndTimestamp());
      }
    };
    this.__deletionAdapterOfPauseDurationScheme = new EntityDeletionOrUpdateAdapter<PauseDurationScheme>(__db) {
      @Override
      public String createQuery() {
        // Both timestamps must match: a pause with start 1000 and end 2000 removes only rows
        // holding exactly those two values, whatever their day id.
        return "DELETE FROM `pause_duration` WHERE `startTimestamp` = ? AND `endTimestamp` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PauseDurationScheme value) {
        stmt.bindLong(1, value.getStartTimestamp());
        stmt.bindLong(2, value.getEndTimestamp());
      }
    };
    this.__updateAdapterOfPauseDurationScheme = new EntityDeletionOrUpdateAdapter<PauseDurationScheme>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `pause_duration` SET `workOutDayId` = ?,`startTimestamp` = ?,`endTimestamp` = ? WHERE `startTimestamp` = ? AND `endTimestamp` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PauseDurationScheme value) {
        if (value.getWorkOutDayId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWorkOutDayId());
        }
        stmt.bindLong(2, value.getStartTimestamp());
        stmt.bindLong(3, value.getEndTimestamp());
        // Parameters 4 and 5 repeat 2 and 3, so the row is found by the object's current
        // timestamps and the update in effect changes only workOutDayId; timestamps matching no
        // stored row update nothing.
        stmt.bindLong(4, value.getStartTimestamp());
        stmt.bindLong(5, value.getEndTimestamp());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pause_duration";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PauseDurationScheme data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPauseDurationScheme.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PauseDurationScheme... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers every element, so a failure part way leaves none stored, and an
      // empty array commits nothing.
      __insertionAdapterOfPauseDurationScheme.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PauseDurationScheme data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPauseDurationScheme.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PauseDurationScheme data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPauseDurationScheme.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction and released in finally after it ends, so the shared statement
    // returns to use even when the delete throws.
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

  // Empty because the day id is a string and the timestamps are longs bound directly, so no
  // converter classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
