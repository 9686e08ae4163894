/*
 * Carries only the variant, which Gson writes under the key variant.
 */
package com.welvivex.app.onboarding.api.analytics.event

import com.google.gson.annotations.SerializedName

data class StepEvent(
    @SerializedName("variant") val variant: String
)
