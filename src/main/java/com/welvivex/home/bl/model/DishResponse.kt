/*
 * Gson shape of two integer counts, eaten and total.
 */
package com.welvivex.home.bl.model

import com.google.gson.annotations.SerializedName

internal data class DishResponse(
    @SerializedName("eaten")
    val eaten: Int,

    @SerializedName("total")
    val total: Int
)
