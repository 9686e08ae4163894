/*
 * Immutable value holding an action's title and its filled, done and enabled flags.
 */
package com.welvivex.marathon.ui.marathon.model

data class ActionUiModel(
    val title: String,
    val filled: Boolean,
    val done: Boolean,
    val enabled: Boolean
)
