package com.welvivex.profile.bl.model

import com.google.gson.annotations.SerializedName

/**
 * The body measurements saved closest to a photo progress entry.
 */
data class PhotoVolume(
    @SerializedName("chest")
    val chest: Double?,
    @SerializedName("waist")
    val waist: Double?,
    @SerializedName("thighs")
    val thighs: Double?
)
