/*
 * Builds a Room database of the given class with the given migrations, plus an optional callback
 * and an optional prepackaged asset.
 */
package com.welvivex.base.common.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration

object RoomInitializer {
    fun <T : RoomDatabase> initialize(
            context: Context,
            clazz: Class<T>,
            dbName: String,
            migration: Array<Migration> = arrayOf(),
            callback: RoomDatabase.Callback? = null,
            asset: String? = null
    ): T {
        // Destructive fallback drops and recreates the tables when no migration path exists, so
        // their data is lost.
        val builder = Room.databaseBuilder(context, clazz, dbName)
                .addMigrations(*migration)
                .fallbackToDestructiveMigration()

        callback?.let { builder.addCallback(it) }
        // Room copies the asset only when the database file does not exist yet.
        asset?.let { builder.createFromAsset(it) }

        return builder.build()
    }
}
