/*
 * Gson model pairing a dish with an integer training value.
 */
package com.welvivex.home.bl.model

import com.google.gson.annotations.SerializedName

internal data class ProgressResponse(
    @SerializedName("dish") val dish: DishResponse,
    @SerializedName("training") val training: Int
)
