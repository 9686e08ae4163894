/*
 * Builds paywall analytics on two abstract members: every default method here ends in
 * trackPayWallEvent, and none of them calls identifyUserPayWall. Most helpers send a fixed event
 * name with no properties. Only the open helper and the carousel-swipe helper attach a property
 * map.
 */
package com.welvivex.analytics.common.api

interface PayWallEventsUseCase {

    fun trackPayWallEvent(eventName: String, properties: Map<String, String>? = null)

    fun identifyUserPayWall(testId: String?, variantId: String?)

    fun trackOpenPayWallEvent(testId: String?, variantId: String?) {
        // Nullable ids go through Kotlin's toString on a nullable receiver, so a missing test or
        // variant is sent as the text "null" rather than left out.
        val props = mapOf(
            "test" to testId.toString(),
            "variant" to variantId.toString()
        )
        trackPayWallEvent("paywall_show", props)
    }

    fun trackClosePayWallEvent() {
        trackPayWallEvent("paywall_close")
    }

    fun trackPayWallOpenPrivacy() {
        trackPayWallEvent("paywall_privacy_open")
    }

    fun trackPayWallOpenTerms() {
        trackPayWallEvent("paywall_terms_open")
    }

    fun trackPayWallHideHideable() {
        trackPayWallEvent("paywall_hide_hideable_products")
    }

    fun trackPayWallRevealHidden() {
        trackPayWallEvent("paywall_reveal_hidden_products")
    }

    fun trackPayWallContactUsEvent() {
        trackPayWallEvent("paywall_contact_us")
    }

    fun trackPayWallContactUsFailEvent() {
        trackPayWallEvent("paywall_contact_us_fail")
    }

    fun trackPayWallContactUsSuccessEvent() {
        trackPayWallEvent("paywall_contact_us_success")
    }

    fun trackTrialStartedDialogShow() {
        trackPayWallEvent("alert_about_trial_show")
    }

    fun trackPayWallCarouselSwipe(oldPage: Int, newPage: Int, contentType: String) {
        // Page indices are sent as decimal strings; for example, a swipe from page 0 to page 1
        // gives old_page "0" and new_page "1".
        val props = mapOf(
            "old_page" to oldPage.toString(),
            "new_page" to newPage.toString(),
            "content_type" to contentType
        )
        trackPayWallEvent("paywall_carousel_swipe", props)
    }

    companion object {
        const val PAYWALL_TEST = "paywall_test"
        const val PAYWALL_VARIANT = "paywall_variant"
    }
}
