/*
 * Stand-in for EmptyResultSetException of androidx.room:room-rxjava3 (not served here): what
 * Room's generated DAO code throws when a Single query finds no row.
 */
package androidx.room.rxjava3

class EmptyResultSetException(message: String) : RuntimeException(message)
