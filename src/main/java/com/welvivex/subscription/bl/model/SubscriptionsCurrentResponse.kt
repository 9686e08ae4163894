/*
 * Holds the current-subscription reply from the server, with Gson mapping each property to its
 * snake_case JSON key.
 */
package com.welvivex.subscription.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only hasActiveSubscription is non-nullable; the name, description, expiration date and manage
 * URL may be null.
 */
data class SubscriptionsCurrentResponse(
    @SerializedName("has_active_subscription") val hasActiveSubscription: Boolean,
    @SerializedName("subscription_name") val subscriptionName: String?,
    @SerializedName("subscription_description") val description: String?,
    @SerializedName("expiration_date") val expirationDate: Date?,
    @SerializedName("manage_url") val manageUrl: String?,
)
