package com.welvivex.feedback.api.model

/**
 * The user's name and email, filled into the feedback form; email is null when the profile has
 * none.
 */
data class FeedbackUserInfo(
    val name: String,
    val email: String?
)
