/*
 * Has the same two fields and Gson keys as StartEvent, but is a separate type.
 */
package com.welvivex.app.onboarding.api.analytics.event

import com.google.gson.annotations.SerializedName

data class TermsEvent(
    @SerializedName("is_new_user") val isNewUser: Boolean,

    @SerializedName("variant") val variant: String
)
