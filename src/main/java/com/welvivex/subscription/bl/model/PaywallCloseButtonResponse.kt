/*
 * Gson maps the lowercase JSON close-button style onto OLD or NEW.
 */
package com.welvivex.subscription.bl.model

import com.google.gson.annotations.SerializedName

enum class PaywallCloseButtonResponse {
    @SerializedName("old")
    OLD,

    @SerializedName("new")
    NEW
}
