/*
 * Wraps training progress items as parcelable InitialParams visible only inside this module.
 */
package com.welvivex.trainingprogress.ui.models

import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class TrainingProgressUiModel(
    val items: List<TrainingProgressItemUiModel>,
) : InitialParams
