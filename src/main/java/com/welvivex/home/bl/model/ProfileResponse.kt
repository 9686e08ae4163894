/*
 * Gson shape of the profile payload, which HomeMapper turns into the profile model, analytics
 * model and user entity.
 */
package com.welvivex.home.bl.model

import com.google.gson.annotations.SerializedName
import com.welvivex.settings.api.model.UserSex

/**
 * Gson fills fields reflectively, so a missing key can still leave a non-null property such as
 * name null. Only freshChatId, phone, email and offeringName are declared nullable.
 */
data class ProfileResponse(
    @SerializedName("user_id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("photo")
    val photo: String,

    @SerializedName("sex")
    val sex: UserSex,

    @SerializedName("is_gym")
    val isGym: Boolean,

    @SerializedName("training_gender")
    val trainingGender: UserSex,

    @SerializedName("is_guest")
    val isGuest: Boolean,

    @SerializedName("freshchat_restore_id")
    val freshChatId: String?,

    @SerializedName("phone")
    val phone: String?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("revenue_cat_offering_name")
    val offeringName: String?,
)
