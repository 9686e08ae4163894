package com.welvivex.profile.bl.model

import com.google.gson.annotations.SerializedName

/**
 * What the measurement screens need of the profile: gender ("male" or "female") picks the body
 * picture, lengthUnit ("metric" or "imperial") the unit labels.
 */
data class VolumeResponse(
    @SerializedName("gender")
    val gender: String,
    @SerializedName("length_unit")
    val lengthUnit: String
)
