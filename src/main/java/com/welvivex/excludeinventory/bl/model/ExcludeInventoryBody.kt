/*
 * Request body that Gson writes with the entries under inventory_constraints.
 */
package com.welvivex.excludeinventory.bl.model

import com.google.gson.annotations.SerializedName

data class ExcludeInventoryBody(
    @SerializedName("inventory_constraints")
    val inventoryConstraints: List<ExcludeInventoryRequest>
)
