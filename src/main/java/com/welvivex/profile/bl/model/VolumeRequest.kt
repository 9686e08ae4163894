package com.welvivex.profile.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A new body measurement entry in the user's length unit; a value not measured goes out as null.
 */
data class VolumeRequest(
    @SerializedName("date")
    val date: Date,
    @SerializedName("chest")
    val chest: Double?,
    @SerializedName("waist")
    val waist: Double?,
    @SerializedName("thighs")
    val thighs: Double?
)
