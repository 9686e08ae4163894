/*
 * Immutable highlight with an id, title, type and a value kept as text.
 */
package com.welvivex.training.api.entity

data class HighlightEntity(
    val id: String,
    val title: String,
    val value: String,
    val type: String,
)
