package com.welvivex.profile.api.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The signed-in user as kept on the device; sex is the raw string ("male" or "female").
 */
@Entity(tableName = "user")
data class UserEntity(
    @PrimaryKey val id: String,
    val name: String,
    val email: String?,
    val photo: String,
    val sex: String
)
