package com.welvivex.fasting.bl.model

import com.google.gson.annotations.SerializedName

/**
 * The id the server gave the new fasting; later updates and the cancel address it.
 */
data class CreateFastingResponse(
    @SerializedName("id")
    val id: String
)
