package com.welvivex.welcome.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Whether a promo is available to the user, with the message that announces it.
 */
data class PromoResponse(
    @SerializedName("is_available")
    val isAvailable: Boolean,
    @SerializedName("message")
    val message: String?
)
