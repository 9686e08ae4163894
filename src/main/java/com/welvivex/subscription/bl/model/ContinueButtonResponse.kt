/*
 * Gson model for a continue button's titles and hex colours, plus an optional product id to
 * preselect, which is the only field that may be null.
 */
package com.welvivex.subscription.bl.model

import com.google.gson.annotations.SerializedName

data class ContinueButtonResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("trial_title")
    val trialTitle: String,
    @SerializedName("background_color_hex")
    val backgroundColorHex: String,
    @SerializedName("title_color_hex")
    val titleColorHex: String,
    @SerializedName("preselected_product_id")
    val preselectedProductId: String?,

)
