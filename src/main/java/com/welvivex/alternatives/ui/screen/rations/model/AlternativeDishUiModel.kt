/*
 * Display data for an alternative dish; the image may be null and kcal is preformatted text.
 */
package com.welvivex.alternatives.ui.screen.rations.model

data class AlternativeDishUiModel(
    val image: String?,
    val title: String,
    val kcal: String,
)
