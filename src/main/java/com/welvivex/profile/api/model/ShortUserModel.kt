/*
 * Compact user record with id, name, photo and sex; email may be null.
 */
package com.welvivex.profile.api.model

data class ShortUserModel(
    val id: String,
    val name: String,
    val email: String?,
    val photo: String,
    val sex: String
)
