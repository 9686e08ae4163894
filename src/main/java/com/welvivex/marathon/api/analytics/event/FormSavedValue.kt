package com.welvivex.marathon.api.analytics.event

/**
 * One submitted form field: its title and the value entered.
 */
data class FormSavedValue(
    val title: String,
    val value: String
)
