package com.welvivex.plan.ui.model

import com.welvivex.base.presentation.base.AdapterItemModel

/**
 * The next training's card: duration already formatted, color as an ARGB int, userList the
 * avatars of the users training now followed by the count of the others.
 */
data class PlanUiModel(
    val trainingTitle: String,
    val duration: String,
    val programName: String,
    val isCompleted: Boolean,
    val isRest: Boolean,
    val imageUrl: String,
    val userList: List<AdapterItemModel>,
    val color: Int,
    val isGym: Boolean
)
