package com.welvivex.profile.api.entity

/**
 * The signed-in user as kept on the device; sex is the raw string ("male" or "female").
 */
data class UserEntity(
    val id: String,
    val name: String,
    val email: String?,
    val photo: String,
    val sex: String
)
