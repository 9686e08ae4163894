package com.welvivex.welcome.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Asks the server to text a sign-in code to the phone.
 */
data class RequestCodeParams(
    @SerializedName("phone")
    val phone: String
)
