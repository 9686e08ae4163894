/*
 * Gson maps the user JSON into this model, renaming snake_case keys such as freshchat_restore_id
 * and show_gym to the Kotlin property names.
 */
package com.welvivex.home.bl.model

import com.google.gson.annotations.SerializedName
import com.welvivex.settings.api.model.UserSex

internal data class UserResponse(
    @SerializedName("id") val id: String,
    @SerializedName("photo") val photo: String,
    @SerializedName("name") val name: String,
    @SerializedName("freshchat_restore_id") val freshChatId: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("sex") val sex: UserSex,
    @SerializedName("level") val level: String,
    @SerializedName("is_gym") val isGym: Boolean,
    @SerializedName("training_gender") val trainingGender: UserSex,
    @SerializedName("show_gym") val needShowSwitchGym: Boolean,
    @SerializedName("is_guest") val isGuest: Boolean
)
