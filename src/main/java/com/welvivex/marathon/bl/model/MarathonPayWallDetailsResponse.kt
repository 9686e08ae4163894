/*
 * Holds the paywall details payload for one marathon as an immutable data class that Gson fills by
 * reflection. Each property reads the JSON key named in its @SerializedName, so several Kotlin
 * names differ from the keys: partners comes from sponsors, ownProduct from cp_products, and
 * marathonUserCount from current_user_number.
 */
package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Prizes, products and own products deserialize into their own response classes. The nullable
 * properties are image, rc_offering, prizes_description, current_user_number, sponsors and
 * promo_buttons, and readers must handle null for them; the other lists are declared non-null.
 */
data class MarathonPayWallDetailsResponse(
        @SerializedName("marathon_id") val marathonId: String,
        @SerializedName("image") val imageUrl: String?,
        @SerializedName("title") val title: String,
        @SerializedName("features") val features: List<String>,
        @SerializedName("rc_offering") val offeringId: String?,
        @SerializedName("general_description") val generalDescription: String,
        @SerializedName("prizes") val prizes: List<MarathonPrizeResponse>,
        @SerializedName("prizes_description") val prizesDescription: String?,
        @SerializedName("feedbacks") val feedbackList: List<String>,
        @SerializedName("marathon_rules") val marathonRules: String,
        @SerializedName("marathon_confidential") val marathonConfidential: String,
        @SerializedName("prizes_title") val prizesTitle: String,
        @SerializedName("feedbacks_title") val feedbacksTitle: String,
        @SerializedName("live_end_datetime") val liveEndDatetime: Date,
        @SerializedName("live_start_datetime") val liveStartDatetime: Date,
        @SerializedName("current_user_number") val marathonUserCount: Int?,
        @SerializedName("sponsors") val partners: List<String>?,
        @SerializedName("promo_buttons") val promos: List<Promo>?,
        @SerializedName("products") val products: List<MarathonProductResponse>,
        @SerializedName("cp_products") val ownProduct: List<MarathonOwnProductResponse>
)
