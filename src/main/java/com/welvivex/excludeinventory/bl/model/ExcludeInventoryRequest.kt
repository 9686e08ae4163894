/*
 * One exclusion entry; Gson writes checked under the JSON key is_active.
 */
package com.welvivex.excludeinventory.bl.model

import com.google.gson.annotations.SerializedName

data class ExcludeInventoryRequest(
    @SerializedName("id")
    val id: String,
    @SerializedName("is_active")
    val checked: Boolean
)
