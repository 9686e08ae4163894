/*
 * Gson maps each JSON key named in @SerializedName onto a field of this token response; isGuest is
 * the only nullable field.
 */
package com.welvivex.welcome.bl.model

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("id")
    val userId: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("is_guest")
    val isGuest: Boolean?,
    @SerializedName("is_new_user")
    val isNewUser: Boolean,
    @SerializedName("is_profiled")
    val isProfiled: Boolean,
)
