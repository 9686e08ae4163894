package com.welvivex.profile.bl.db.api

import androidx.room.Dao

/**
 * The user table of UserDbService. No caller in the tree reads it; the user is cached in USER_CONFIG
 * (UserCacheRepositoryImpl).
 */
@Dao
interface UserDao
