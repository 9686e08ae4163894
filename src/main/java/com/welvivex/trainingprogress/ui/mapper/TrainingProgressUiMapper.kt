package com.welvivex.trainingprogress.ui.mapper

import com.welvivex.trainingprogress.api.model.TrainingProgress
import com.welvivex.trainingprogress.api.model.TrainingProgressItem
import com.welvivex.trainingprogress.ui.models.TrainingProgressInitialParams
import com.welvivex.trainingprogress.ui.models.TrainingProgressItemUiModel
import com.welvivex.trainingprogress.ui.models.TrainingProgressTabInitialParams
import javax.inject.Inject

class TrainingProgressUiMapper @Inject constructor() {

    /**
     * The home programs in the first tab and the gym programs in the second; the tab of the
     * program the user follows comes up first (the home tab when none is followed).
     */
    fun getTrainingProgress(trainingProgress: TrainingProgress): TrainingProgressInitialParams {
        val tabs = listOf(trainingProgress.home, trainingProgress.gym).map { items ->
            TrainingProgressTabInitialParams.View(items.map(::getItem))
        }
        return TrainingProgressInitialParams(
            tabs = tabs,
            currentTabIndex = tabs.indexOfFirst { tab -> tab.items.any { it.current } }.coerceAtLeast(0)
        )
    }

    private fun getItem(item: TrainingProgressItem) = TrainingProgressItemUiModel(
        id = item.id,
        title = item.programName,
        subtitle = item.description,
        totalCount = item.totalTrainings,
        isEndless = item.isEndless,
        completedCount = item.completedTrainings,
        current = item.isCurrent,
        awarded = item.wasCompleted,
        color = item.color
    )
}
