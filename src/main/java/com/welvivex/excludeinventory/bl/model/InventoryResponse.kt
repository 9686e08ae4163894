/*
 * Gson model for one equipment item; JSON title maps to name and is_active to checked, the same
 * flag key the request entries use.
 */
package com.welvivex.excludeinventory.bl.model

import com.google.gson.annotations.SerializedName

data class InventoryResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("title")
    val name: String,
    @SerializedName("color")
    val color: String,
    @SerializedName("is_active")
    val checked: Boolean
)
