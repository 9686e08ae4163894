/*
 * Paywall event names, internal to this module. They cover terms and privacy links, carousel
 * swipes, show and close, contact-us results, and revealing or hiding products.
 */
package com.welvivex.analytics.common.api.constants

internal object PayWall {
    const val OPEN_TERMS = "paywall_terms_open"
    const val OPEN_PRIVACY = "paywall_privacy_open"
    const val CAROUSEL_SWIPE = "paywall_carousel_swipe"
    const val CLOSE = "paywall_close"
    const val SHOW = "paywall_show"
    const val CONTACT_US = "paywall_contact_us"
    const val CONTACT_US_SUCCESS = "paywall_contact_us_success"
    const val CONTACT_US_FAIL = "paywall_contact_us_fail"
    /**
     * This is the only name here without the paywall_ prefix.
     */
    const val ALERT_ABOUT_TRIAL_SHOW = "alert_about_trial_show"
    const val REVEAL_HIDDEN_PRODUCTS = "paywall_reveal_hidden_products"
    const val HIDE_HIDEABLE = "paywall_hide_hideable_products"
}
