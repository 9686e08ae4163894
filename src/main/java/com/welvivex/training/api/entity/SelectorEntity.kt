/*
 * Holds a min and max range and a duration flag for one exercise.
 */
package com.welvivex.training.api.entity

data class SelectorEntity(
    val id: String,
    val exerciseId: String,
    val title: String,
    val min: Int,
    val max: Int,
    val isDuration: Boolean,
)
