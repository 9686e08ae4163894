/*
 * Carries the start event's fields, which Gson writes under the keys is_new_user and variant.
 */
package com.welvivex.app.onboarding.api.analytics.event

import com.google.gson.annotations.SerializedName

data class StartEvent(
    @SerializedName("is_new_user") val isNewUser: Boolean,

    @SerializedName("variant") val variant: String
)
