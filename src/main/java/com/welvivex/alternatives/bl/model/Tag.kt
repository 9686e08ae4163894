/*
 * Gson-mapped pair of strings read from the JSON keys name and readable.
 */
package com.welvivex.alternatives.bl.model

import com.google.gson.annotations.SerializedName

data class Tag(
    @SerializedName("name")
    val name: String,
    @SerializedName("readable")
    val readable: String
)
