/*
 * Immutable value holding a title, body text and a long delay.
 */
package com.welvivex.fasting.api.model

data class PushModel(
    val title: String,
    val text: String,
    val delay: Long
)
