package com.welvivex.training.bl.db.scheme

/**
 * Data-class equality compares every field, including current, not only id.
 */
data class RepeatsScheme(
    val id: String,
    val exerciseId: String,
    val current: Int,
    val max: Int
)
