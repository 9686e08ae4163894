/*
 * Holds one fitness result for an exercise, with its value, min, max and isDuration flag.
 */
package com.welvivex.training.api.model

data class FitnessResultModel(

    val id: String,

    val exerciseId: String,

    val title: String,

    val min: Int,

    val max: Int,

    val value: Int,

    val isDuration: Boolean
)
