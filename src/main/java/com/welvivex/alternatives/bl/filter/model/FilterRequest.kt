/*
 * Gson body that pairs a filter name with an on/off status, serialized as "name" and "status".
 */
package com.welvivex.alternatives.bl.filter.model

import com.google.gson.annotations.SerializedName

data class FilterRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("status")
    val status: Boolean,
)
