/*
 * Placement sent with paywall requests; every constant serializes to the same JSON string,
 * "default".
 */
package com.welvivex.subscription.bl.model

import com.google.gson.annotations.SerializedName

enum class PaywallPlacementRequest {
    @SerializedName("default")
    TRAINING,

    @SerializedName("default")
    DIET,

    @SerializedName("default")
    PROFILE,

    @SerializedName("default")
    BLOG,

    @SerializedName("default")
    ONBOARDING
}
