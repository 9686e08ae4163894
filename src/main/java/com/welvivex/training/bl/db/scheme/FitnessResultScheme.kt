package com.welvivex.training.bl.db.scheme

/**
 * min, max and isDuration mirror SelectorScheme; value is never range-checked here.
 */
data class FitnessResultScheme (
    val workOutDayId: String,
    val selectorId: String,
    val exerciseId: String,
    val title: String,
    val min: Int,
    val max: Int,
    val value: Int,
    val isDuration: Boolean
)
