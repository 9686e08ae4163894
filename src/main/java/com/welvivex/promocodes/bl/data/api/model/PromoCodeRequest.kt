/*
 * Request body for sendPromoCode, carrying the code under the promo_code key.
 */
package com.welvivex.promocodes.bl.data.api.model

import com.google.gson.annotations.SerializedName

data class PromoCodeRequest(
    @SerializedName("promo_code")
    val promoCode: String,
)
