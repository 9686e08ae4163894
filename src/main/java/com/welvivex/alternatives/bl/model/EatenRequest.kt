package com.welvivex.alternatives.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Sets the eaten flag of a selected dish.
 */
data class EatenRequest(
    @SerializedName("eaten")
    val eaten: Boolean
)
