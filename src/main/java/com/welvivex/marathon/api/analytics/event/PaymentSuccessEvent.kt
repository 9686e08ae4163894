package com.welvivex.marathon.api.analytics.event

import com.google.gson.annotations.SerializedName

/**
 * name is the marathon title, productId the product bought.
 */
data class PaymentSuccessEvent(
    @SerializedName("name")
    val name: String,
    @SerializedName("product_id")
    val productId: String
)
