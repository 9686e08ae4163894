/*
 * Describes one training level by slug and name, plus whether it is selected.
 */
package com.welvivex.settings.api.model

data class TrainingLevel(
    val slug: String,
    val name: String,
    val selected: Boolean
)
