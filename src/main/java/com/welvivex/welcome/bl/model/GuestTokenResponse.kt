package com.welvivex.welcome.bl.model

import com.google.gson.annotations.SerializedName

/**
 * The session of a guest account.
 */
data class GuestTokenResponse(
    @SerializedName("id")
    val userId: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("is_new_user")
    val isNewUser: Boolean,
    @SerializedName("is_profiled")
    val isProfiled: Boolean
)
