package com.welvivex.welcome.bl.model

import com.google.gson.annotations.SerializedName

/**
 * The code the user received for the phone.
 */
data class SendCodeParams(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("code")
    val code: String
)
