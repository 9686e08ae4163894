/*
 * Review-prompt analytics: four defaults each forward a fixed event name, with no properties, to
 * the abstract trackReviewEvent.
 */
package com.welvivex.analytics.common.api

interface RateAppEventsUseCase {
    fun trackReviewEvent(eventName: String, properties: Map<String, String>? = null)

    fun trackReviewNeverEvent() = trackReviewEvent("review_never")
    fun trackReviewLaterEvent() = trackReviewEvent("review_later")
    fun trackReviewShowEvent() = trackReviewEvent("review_show")
    fun trackReviewSuccessEvent() = trackReviewEvent("review_success")
}
