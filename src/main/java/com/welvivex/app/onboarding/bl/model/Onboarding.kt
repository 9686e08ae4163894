/*
 * Holds the onboarding payload as parsed by Gson, reading the theme from the JSON key
 * "appearance".
 */
package com.welvivex.app.onboarding.bl.model

import com.google.gson.annotations.SerializedName

data class Onboarding(
    @SerializedName("analytics_id")
    val analyticsId: String,
    @SerializedName("appearance")
    val theme: String,
    @SerializedName("carousel")
    val carousel: List<Carousel>
)
