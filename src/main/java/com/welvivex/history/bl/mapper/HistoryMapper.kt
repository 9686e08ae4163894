/*
 * Turns one HistoryResponse page into a HistoryDetailsModel holding the next-page paging, the
 * summary highlights and the page's trainings flattened from its weeks. Each training's type is
 * resolved first so that its highlight carries it. HistoryRepositoryImpl calls this for every
 * page, and HistoryInteractor then joins the trainings of later pages onto the earlier ones.
 */
package com.welvivex.history.bl.mapper

import com.welvivex.history.api.model.HistoryDetailsModel
import com.welvivex.history.api.model.HistoryHighlightModel
import com.welvivex.history.api.model.HistoryTrainingModel
import com.welvivex.history.api.model.HistoryTrainingType
import com.welvivex.history.api.model.TrainingHighlightModel
import com.welvivex.history.api.model.TrainingHighlightType
import com.welvivex.history.bl.model.HistoryResponse
import com.welvivex.history.bl.model.HistoryTraining
import com.welvivex.history.bl.model.TrainingHighlight
import com.welvivex.history.bl.model.TrainingTypeResponse
import javax.inject.Inject

class HistoryMapper @Inject constructor() {

    /**
     * Trainings of all weeks of the page, in the page's order.
     */
    fun getHistoryDetailsModel(response: HistoryResponse): HistoryDetailsModel = HistoryDetailsModel(
        pagingParams = response.next,
        highlights = response.highlights.map { HistoryHighlightModel(it.title, it.value, it.backgroundUrl) },
        trainingDetails = response.weeks.flatMap { week -> week.trainings.map { getHistoryTrainingModel(it) } },
        historyIsEmpty = response.historyIsEmpty
    )

    fun getHistoryTrainingModel(training: HistoryTraining): HistoryTrainingModel {
        // The type is computed once and used both for the model and for its highlight.
        val type = getHistoryTrainingType(training.typeResponse)
        // The one optional highlight becomes a list of zero or one items.
        return HistoryTrainingModel(
            workOutDayId = training.workOutDayId,
            title = training.title,
            specialTitle = training.specialTitle,
            duration = training.duration,
            completedDate = training.completedDate,
            score = training.score,
            difficulty = training.difficulty,
            highlights = listOfNotNull(training.highlight?.let { getTrainingHighlightModel(it, type) }),
            exerciseCount = training.exerciseCount,
            type = type
        )
    }

    /**
     * A "weight" highlight is the weight lifted; any other is a difficulty, whose value is its
     * level when it is a number.
     */
    private fun getTrainingHighlightModel(highlight: TrainingHighlight, type: HistoryTrainingType) =
        if (highlight.type == WEIGHT) {
            // The match is exact and case-sensitive: "weight" gives WEIGHT with no difficultyValue
            // even when the value is numeric, while "Weight" falls to the difficulty branch.
            TrainingHighlightModel(highlight.title, highlight.value, TrainingHighlightType.WEIGHT, type)
        } else {
            // difficultyValue comes from toIntOrNull. For example, value "3" gives 3, while "3.5",
            // " 3" and "hard" give null.
            TrainingHighlightModel(
                highlight.title,
                highlight.value,
                TrainingHighlightType.DIFFICULTY,
                type,
                highlight.value.toIntOrNull()
            )
        }

    private fun getHistoryTrainingType(type: TrainingTypeResponse?): HistoryTrainingType = when (type) {
        TrainingTypeResponse.HOME -> HistoryTrainingType.HOME
        TrainingTypeResponse.GYM -> HistoryTrainingType.GYM
        TrainingTypeResponse.SPECIAL -> HistoryTrainingType.SPECIAL
        TrainingTypeResponse.MARATHON -> HistoryTrainingType.MARATHON
        // A missing type and UNKNOWN both give UNKNOWN. With no else branch, a new
        // TrainingTypeResponse value must be mapped here before the code compiles.
        TrainingTypeResponse.UNKNOWN, null -> HistoryTrainingType.UNKNOWN
    }

    companion object {
        private const val WEIGHT = "weight"
    }
}
