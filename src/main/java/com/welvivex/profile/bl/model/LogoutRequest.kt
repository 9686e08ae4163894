package com.welvivex.profile.bl.model

import com.google.gson.annotations.SerializedName

/**
 * The device's push token, so the server stops sending pushes for this user to it.
 */
data class LogoutRequest(
    @SerializedName("push_token")
    val pushToken: String
)
