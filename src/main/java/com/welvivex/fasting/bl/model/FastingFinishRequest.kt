/*
 * Gson request body sending an already formatted finish string.
 */
package com.welvivex.fasting.bl.model

import com.google.gson.annotations.SerializedName

data class FastingFinishRequest(
    @SerializedName("finish")
    val finishDate: String
)
