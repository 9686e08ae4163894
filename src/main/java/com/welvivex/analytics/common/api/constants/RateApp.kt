/*
 * Event names for the review prompt: shown, later, never and success.
 */
package com.welvivex.analytics.common.api.constants

object RateApp {
    const val REVIEW_LATER = "review_later"
    const val REVIEW_NEVER = "review_never"
    const val REVIEW_SHOW = "review_show"
    const val REVIEW_SUCCESS = "review_success"
}
