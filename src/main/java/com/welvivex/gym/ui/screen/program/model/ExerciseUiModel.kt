/*
 * Plain data for one exercise row in a program list, with flags for completion, activity and
 * superset position.
 */
package com.welvivex.gym.ui.screen.program.model

data class ExerciseUiModel(
    val id: String,
    val position: Int,
    val imageUrl: String,
    val title: String,
    val subtitle: String,
    val isDone: Boolean,
    val isActive: Boolean,
    val isSuperSet: Boolean,
    val isLastInSuperSet: Boolean,
    val isFirstInSuperSet: Boolean,
    val uniqueId: String
)
