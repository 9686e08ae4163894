package com.welvivex.feedback.ui.screen.feedback.model

/**
 * The screen the feedback form was opened from; sent with the message as its screen name.
 */
enum class FeedbackSourceScreen(val screenName: String) {
    FAQ("faq"),
    PAYWALL("paywall"),
    SETTINGS("settings")
}
