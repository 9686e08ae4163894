/*
 * Gson model for one setting; FilterMapper uses name as the filter id and readable as its title,
 * ignoring tag_id and status.
 */
package com.welvivex.alternatives.bl.filter.model

import com.google.gson.annotations.SerializedName

data class Setting(
    @SerializedName("tag_id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("readable")
    val readable: String,
    @SerializedName("status")
    val status: Boolean,
)
