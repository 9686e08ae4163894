/*
 * Defines parcelable start arguments for a training progress tab: a View variant and an Edit
 * variant that adds a request key, both sharing the items list.
 */
package com.welvivex.trainingprogress.ui.models

import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

sealed class TrainingProgressTabInitialParams(
    open val items: List<TrainingProgressItemUiModel>,
) : InitialParams {
    @Parcelize
    data class View(
        override var items: List<TrainingProgressItemUiModel>,
    ) : TrainingProgressTabInitialParams(items)

    @Parcelize
    data class Edit(
        val requestKey: String,
        override var items: List<TrainingProgressItemUiModel>,
    ) : TrainingProgressTabInitialParams(items)
}
