/*
 * Immutable record of position, image, title, subtitle and flags marking super-set membership, its
 * first and last entries, and a divider.
 */
package com.welvivex.history.ui.screen.completed.model

data class GymExerciseUiModel(
    val position: Int,
    val imageUrl: String,
    val title: String,
    val subtitle: String,
    val isSuperSet: Boolean,
    val isLastInSuperSet: Boolean,
    val isFirstInSuperSet: Boolean,
    val needDivider: Boolean,
)
