/*
 * Opens the user Room database through RoomInitializer with two migrations, so that a stored
 * schema at version 1 or 2 can reach version 3. The step from 1 to 2 rebuilds the user table to
 * add a nullable email column and keeps the rows. The step from 2 to 3 drops the table and creates
 * it again empty. Each migration's start and end come from the version constants in UserDbService.
 */
package com.welvivex.profile.bl.api

import android.content.Context
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.welvivex.base.common.db.RoomInitializer
import dagger.Module
import dagger.Provides

@Module
class UserDbModule {

    @Provides
    fun provideUserDbService(context: Context): UserDbService {
        return RoomInitializer.initialize(
                context,
                UserDbService::class.java,
                USER_DB_NAME,
                arrayOf(MIGRATION_1_2, MIGRATION_2_3)
        )
    }

    companion object {

        private const val USER_DB_NAME = "user.db"

        internal val MIGRATION_1_2: Migration = object : Migration(UserDbService.USER_DB_VERSION_V1, UserDbService.USER_DB_VERSION_V2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                        "CREATE TABLE user_migration (" +
                                "`id` TEXT PRIMARY KEY NOT NULL, " +
                                "`name` TEXT NOT NULL, " +
                                "`photo` TEXT NOT NULL, " +
                                "`sex` TEXT NOT NULL," +
                                "`email` TEXT )"
                )
                // Only four columns are copied, so email stays null in every row that is carried
                // over.
                database.execSQL(
                        "INSERT INTO user_migration (id, name, photo, sex) " +
                                "SELECT id, name, photo, sex " +
                                "FROM user"
                )
                database.execSQL("DROP TABLE user")
                // The rename has to come after the drop, because the name user is in use until the
                // old table is gone.
                database.execSQL("ALTER TABLE user_migration RENAME TO user")
            }
        }

        internal val MIGRATION_2_3: Migration = object : Migration(UserDbService.USER_DB_VERSION_V2, UserDbService.USER_DB_VERSION_V3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Removes the user table and all its rows without copying them anywhere, then
                // creates it again empty, as version 3 still holds it.
                database.execSQL("DROP TABLE user")
                // The new table has the same columns as version 2, but email now comes before
                // photo.
                database.execSQL(
                        "CREATE TABLE user (" +
                                "`id` TEXT PRIMARY KEY NOT NULL, " +
                                "`name` TEXT NOT NULL, " +
                                "`email` TEXT, " +
                                "`photo` TEXT NOT NULL, " +
                                "`sex` TEXT NOT NULL)"
                )
            }
        }
    }
}
