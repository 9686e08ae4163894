/*
 * One id with its state, used by both request bodies, where checked is written as is_active.
 */
package com.welvivex.excludeexercise.bl.model

import com.google.gson.annotations.SerializedName

data class ExcludeRequest(
    @SerializedName("id") val id: String,
    @SerializedName("is_active") val checked: Boolean,
)
