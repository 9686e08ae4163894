package com.welvivex.profile.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Every photo progress entry of the user, newest first.
 */
data class PhotoProgressResponse(
    @SerializedName("progress")
    val progress: List<Photo>
)
