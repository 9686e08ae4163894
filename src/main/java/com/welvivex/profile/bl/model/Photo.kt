package com.welvivex.profile.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One photo progress entry: the photo urls taken (each may be missing), the weight and body
 * measurements of that day, and state "before", "after" or null for the other entries.
 */
data class Photo(
    @SerializedName("id")
    val id: String,
    @SerializedName("date")
    val date: Date,
    @SerializedName("photo")
    val photoFront: String?,
    @SerializedName("photo_profile")
    val photoSide: String?,
    @SerializedName("photo_back")
    val photoBack: String?,
    @SerializedName("volume")
    val photoVolume: PhotoVolume?,
    @SerializedName("weight")
    val photoWeight: PhotoWeight?,
    @SerializedName("state")
    val state: String?
)
