package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName

/**
 * The product bought for a marathon.
 */
data class MarathonMakePurchaseBody(
    @SerializedName("product_id") val productId: String
)
