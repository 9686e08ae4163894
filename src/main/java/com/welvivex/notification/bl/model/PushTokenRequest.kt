package com.welvivex.notification.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Gson sends this as {"token": ...}, the Firebase registration token of this device.
 */
data class PushTokenRequest(
    @SerializedName("token") val token: String
)
