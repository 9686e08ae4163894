package com.welvivex.profile.bl.model

import com.google.gson.annotations.SerializedName

/**
 * The "before" and "after" entries shown on the profile; either is null until there is one.
 */
data class PhotoProgressCurrentResponse(
    @SerializedName("before")
    val progressBefore: Photo?,
    @SerializedName("after")
    val progressAfter: Photo?
)
