/*
 * Gym details nested in an Exercise, where the field is nullable, so an exercise may carry none.
 */
package com.welvivex.gym.bl.model

import com.google.gson.annotations.SerializedName

data class Gym(
    @SerializedName("title") val title: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("video_url") val videoUrl: String
)
