/*
 * Records a value for a selector and exercise, together with its min and max.
 */
package com.welvivex.training.api.entity

data class FitnessResultEntity(
    val selectorId: String,
    val exerciseId: String,
    val title: String,
    val min: Int,
    val max: Int,
    val value: Int,
    val isDuration: Boolean,
)
