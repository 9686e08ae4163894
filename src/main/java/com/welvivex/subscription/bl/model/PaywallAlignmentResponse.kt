/*
 * Gson maps JSON layout strings onto constants with different names: "VERTICAL_OLD" becomes ROUND,
 * "HORIZONTAL" becomes SQUARE.
 */
package com.welvivex.subscription.bl.model

import com.google.gson.annotations.SerializedName

enum class PaywallAlignmentResponse {

    @SerializedName("VERTICAL_OLD")
    ROUND,

    @SerializedName("HORIZONTAL")
    SQUARE,

    @SerializedName("VERTICAL_NEW")
    VERTICAL
}
