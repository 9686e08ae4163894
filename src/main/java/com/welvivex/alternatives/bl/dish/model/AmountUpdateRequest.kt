package com.welvivex.alternatives.bl.dish.model

import com.google.gson.annotations.SerializedName

/**
 * The new weight of a selected catalog dish, in grams.
 */
data class AmountUpdateRequest(
    @SerializedName("amount")
    val amount: Double
)
