package com.welvivex.training.bl.model

import com.google.gson.annotations.SerializedName

/**
 * A music track played during a training.
 */
data class Music(
        @SerializedName("url") val url: String
)
