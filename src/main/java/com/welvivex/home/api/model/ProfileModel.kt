/*
 * Immutable profile snapshot: the four nullable strings may be absent, while sex and
 * trainingGender are both UserSex values and are always present.
 */
package com.welvivex.home.api.model

import com.welvivex.settings.api.model.UserSex

data class ProfileModel(
    val id: String,
    val photo: String,
    val name: String,
    val freshChatId: String?,
    val phone: String?,
    val email: String?,
    val sex: UserSex,
    val isGym: Boolean,
    val trainingGender: UserSex,
    val isGuest: Boolean,
    val offeringName: String?
)
