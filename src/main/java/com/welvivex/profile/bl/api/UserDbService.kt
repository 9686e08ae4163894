/*
 * Declares the Room database, with one table for UserEntity, at schema version 3, and gives access
 * to it through getUserDao. With exportSchema set to false, Room writes no schema file.
 */
package com.welvivex.profile.bl.api

import androidx.room.Database
import androidx.room.RoomDatabase
import com.welvivex.profile.api.entity.UserEntity
import com.welvivex.profile.bl.db.api.UserDao

@Database(entities = [UserEntity::class], version = UserDbService.USER_DB_VERSION_V3, exportSchema = false)
abstract class UserDbService : RoomDatabase() {

    abstract fun getUserDao(): UserDao

    companion object {
        /**
         * The V1 and V2 values are read by the migrations in UserDbModule, and V3 is the current
         * version in the annotation.
         */
        const val USER_DB_VERSION_V1 = 1
        const val USER_DB_VERSION_V2 = 2
        const val USER_DB_VERSION_V3 = 3
    }
}
