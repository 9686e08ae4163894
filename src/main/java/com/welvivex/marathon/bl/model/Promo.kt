/*
 * Gson maps a promo into this class: required text, plus an optional link and promo string.
 */
package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName

data class Promo(
    @SerializedName("text")
    val text: String,
    @SerializedName("link")
    val link: String?,
    @SerializedName("promo")
    val promo: String?
)
