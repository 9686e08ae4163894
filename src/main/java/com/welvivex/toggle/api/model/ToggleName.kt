package com.welvivex.toggle.api.model

/**
 * The feature toggles the app reads.
 */
enum class ToggleName {
    FEEDBACK,
    SHOW_MARATHON_TAB,
    SHOW_MARATHON_RED_DOT,
    BLOG_SEARCH_LATAM,
    SHOW_MARATHONS_INSIDE_TAB,
    MUBERT,
    PAYWALL_AFTER_REGISTER
}
