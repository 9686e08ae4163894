package com.welvivex.trainingprogress.ui.models

import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

/**
 * One training program as the progress screens show it: its dots (completed of total, endless
 * ones with extra dots), whether the user follows it (current, changed while picking) and whether
 * it was completed (awarded).
 */
@Parcelize
data class TrainingProgressItemUiModel(
    val id: String,
    val title: String,
    val subtitle: String,
    val totalCount: Int,
    val isEndless: Boolean,
    val completedCount: Int,
    var current: Boolean,
    val awarded: Boolean,
    val color: Int
) : InitialParams
