/*
 * Gson model of the offering reply; isPromotional is nullable, so a reply may omit it.
 */
package com.welvivex.promocodes.bl.data.api.model

import com.google.gson.annotations.SerializedName

data class OfferingResponse(
    @SerializedName("revenue_cat_offering_name")
    val offeringName: String,
    @SerializedName("is_promotional")
    val isPromotional: Boolean? = null,
)
