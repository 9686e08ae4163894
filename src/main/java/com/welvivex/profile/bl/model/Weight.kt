package com.welvivex.profile.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One saved weight entry; id is what the delete call takes.
 */
data class Weight(
    @SerializedName("id")
    val id: String,
    @SerializedName("date")
    val date: Date,
    @SerializedName("weight")
    val weight: Double
)
