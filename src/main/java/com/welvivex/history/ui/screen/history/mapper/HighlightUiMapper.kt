package com.welvivex.history.ui.screen.history.mapper

import com.welvivex.history.api.model.HistoryTrainingType
import com.welvivex.history.api.model.TrainingHighlightType
import com.welvivex.history.ui.R
import javax.inject.Inject

class HighlightUiMapper @Inject constructor() {

    /**
     * The icon of a training highlight: the weight lifted in a gym training, or the difficulty.
     */
    fun getHighlightImageResId(type: TrainingHighlightType, trainingType: HistoryTrainingType): Int =
        when {
            type == TrainingHighlightType.WEIGHT -> R.drawable.highlight_weight
            trainingType == HistoryTrainingType.GYM -> R.drawable.highlight_gym_difficulty
            else -> R.drawable.highlight_difficulty
        }
}
