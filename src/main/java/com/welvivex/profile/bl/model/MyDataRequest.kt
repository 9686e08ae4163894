package com.welvivex.profile.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A new weight entry, in the user's weight unit, measured at date.
 */
data class MyDataRequest(
    @SerializedName("weight")
    val weight: Double,
    @SerializedName("date")
    val date: Date
)
