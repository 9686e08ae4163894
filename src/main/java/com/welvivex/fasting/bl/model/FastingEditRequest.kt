/*
 * Gson request body sending an already formatted start string.
 */
package com.welvivex.fasting.bl.model

import com.google.gson.annotations.SerializedName

data class FastingEditRequest(
    @SerializedName("start")
    val startTime: String
)
