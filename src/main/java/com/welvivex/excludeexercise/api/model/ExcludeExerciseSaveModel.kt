/*
 * Pairs an item id with its selection state for the save use cases.
 */
package com.welvivex.excludeexercise.api.model

data class ExcludeExerciseSaveModel(
    val id: String,
    val selected: Boolean
)
