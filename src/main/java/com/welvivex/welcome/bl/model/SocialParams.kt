package com.welvivex.welcome.bl.model

import com.google.gson.annotations.SerializedName

/**
 * The access token a social network's SDK returned.
 */
data class SocialParams(
    @SerializedName("token")
    val token: String
)
