package com.welvivex.profile.bl.model

import com.google.gson.annotations.SerializedName

/**
 * The weight saved with or closest to a photo progress entry.
 */
data class PhotoWeight(
    @SerializedName("weight")
    val weight: Double
)
