package com.welvivex.training.bl.db.scheme

/**
 * Keyed by exerciseId; min and max are not checked against each other.
 */
data class SelectorScheme(
    val id: String,
    val exerciseId: String,
    val title: String,
    val min: Int,
    val max: Int,
    val isDuration: Boolean
)
