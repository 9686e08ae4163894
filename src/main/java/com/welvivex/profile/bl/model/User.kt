package com.welvivex.profile.bl.model

/**
 * The signed-in user as cached on the device (JSON in USER_CONFIG); sex is "male" or "female".
 */
data class User(
    val id: String,
    val name: String,
    val email: String?,
    val photo: String,
    val sex: String
)
