/*
 * Carries a user's identity, contact, sex, training and guest fields together.
 */
package com.welvivex.home.api.model

import com.welvivex.settings.api.model.UserSex

/**
 * Every field is a val, so changes need copy(); freshChatId, phone and email may be null.
 */
data class User(
    val id: String,
    val photo: String,
    val name: String,
    val freshChatId: String?,
    val phone: String?,
    val email: String?,
    val sex: UserSex,
    val level: String,
    val isGym: Boolean,
    val trainingGender: UserSex,
    val needShowSwitchGym: Boolean,
    val isGuest: Boolean
)
