package com.welvivex.alternatives.bl.model

import com.google.gson.annotations.SerializedName

/**
 * The meals of one day, in the order the server sends them.
 */
data class RationResponse(
    @SerializedName("ration")
    val ration: List<Ration>
)
