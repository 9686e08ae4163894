/*
 * Gson maps JSON action strings onto these constants; "CONTINUE" becomes NEXT.
 */
package com.welvivex.subscription.bl.model

import com.google.gson.annotations.SerializedName

enum class PaywallActionResponse {
    @SerializedName("INSTANT")
    INSTANT,

    @SerializedName("CONTINUE")
    NEXT
}
