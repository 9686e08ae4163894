/*
 * Builds the history list's adapter items and the params that open one completed training.
 * getHistoryItems returns either a single empty-state item or the highlight strip followed by, for
 * each calendar week, a date-range title and that week's rows. Each row comes from
 * getHistoryUiModel and carries a click listener. Weeks are found by weekStart, which rounds a
 * time down to Monday 00:00 in the device's time zone, and rows of the current week get the
 * background.
 */
package com.welvivex.history.ui.screen.history.mapper

import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.score.mapper.ScoreMapper
import com.welvivex.history.api.model.HistoryDetailsModel
import com.welvivex.history.api.model.HistoryTrainingModel
import com.welvivex.history.api.model.HistoryTrainingType
import com.welvivex.history.api.router.CompletedInitialParams
import com.welvivex.history.ui.R
import com.welvivex.history.ui.screen.history.HistoryAdapterModel
import com.welvivex.history.ui.screen.history.HistoryEmptyAdapterModel
import com.welvivex.history.ui.screen.history.HistoryHighlightAdapterModel
import com.welvivex.history.ui.screen.history.HistoryHighlightContainerAdapterModel
import com.welvivex.history.ui.screen.history.HistoryTitleAdapterModel
import com.welvivex.history.ui.screen.history.model.HistoryHighlightUiModel
import com.welvivex.history.ui.screen.history.model.HistoryTitleUiModel
import com.welvivex.history.ui.screen.history.model.HistoryUiModel
import com.welvivex.history.ui.screen.history.model.TrainingHighlight
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class HistoryUiMapper @Inject constructor(
    private val dateFormatUtils: DateFormatUtils,
    private val resourceWrapper: ResourceWrapper,
    private val scoreMapper: ScoreMapper,
    private val highlightUiMapper: HighlightUiMapper
) {

    /**
     * One row of the history: title, completion date, the rate the user gave, and the duration
     * and highlights of the training. Trainings of the current week are shown on a background.
     */
    fun getHistoryUiModel(training: HistoryTrainingModel, needShowBackground: Boolean = false) = HistoryUiModel(
        title = training.specialTitle ?: training.title,
        completeDateAsString = dateFormatUtils.getHistoryTrainingCompleteDate(training.completedDate.time),
        rate = training.score?.let { scoreMapper.getEmotionalScore(it)?.emoji },
        highlights = listOf(
            TrainingHighlight(
                title = resourceWrapper.getString(
                    R.string.history_duration_minutes,
                    TimeUnit.SECONDS.toMinutes(training.duration)
                ),
                imageResId = R.drawable.highlight_duration,
                color = null
            )
        ) + training.highlights.map {
            // These follow the duration chip, which always comes first; the duration is seconds
            // truncated to whole minutes, so 1799 becomes 29. Each highlight reads as its title
            // and value through a format string.
            TrainingHighlight(
                title = resourceWrapper.getString(R.string.history_highlight_format, it.title, it.value),
                imageResId = highlightUiMapper.getHighlightImageResId(it.type, it.trainingType),
                color = null
            )
        },
        needShowBackground = needShowBackground
    )

    /**
     * The highlights of all trainings, then the trainings week by week (newest first), each week
     * under its dates; an empty history offers to start a training.
     */
    fun getHistoryItems(
        details: HistoryDetailsModel,
        onTrainingClick: (HistoryTrainingModel) -> Unit,
        onStartTrainingClick: () -> Unit
    ): List<AdapterItemModel> {
        // An empty history yields only this item, even if highlights or trainings were sent.
        if (details.historyIsEmpty) {
            return listOf(HistoryEmptyAdapterModel().apply { this.onStartTrainingClick = onStartTrainingClick })
        }
        val items = mutableListOf<AdapterItemModel>()
        // The strip is left out when there are no highlights.
        if (details.highlights.isNotEmpty()) {
            items += HistoryHighlightContainerAdapterModel(
                details.highlights.map {
                    HistoryHighlightAdapterModel(HistoryHighlightUiModel(it.backgroundUrl, it.title, it.value))
                }
            )
        }
        // Taken once, so every week is compared against the same moment.
        val currentWeek = weekStart(System.currentTimeMillis())
        // groupBy keeps keys in first-seen order, so weeks follow the order of trainingDetails and
        // rows keep their order inside a week; trainings of one week that are not adjacent still
        // end up together.
        details.trainingDetails.groupBy { weekStart(it.completedDate.time) }.forEach { (start, trainings) ->
            val isCurrentWeek = start == currentWeek
            // Start plus six days is the Sunday at 00:00; adding to DAY_OF_YEAR rolls into the
            // next year when the week crosses it.
            val end = Calendar.getInstance().apply { timeInMillis = start; add(Calendar.DAY_OF_YEAR, 6) }.timeInMillis
            items += HistoryTitleAdapterModel(
                HistoryTitleUiModel(dateFormatUtils.getHistoryWeekRangeDate(start, end), isCurrentWeek)
            )
            // Rows are appended right after their week's title.
            trainings.mapTo(items) { training ->
                HistoryAdapterModel(getHistoryUiModel(training, isCurrentWeek)).apply {
                    // Each lambda captures its own training, so a tap opens the row it was set on.
                    completedTrainingListener = { onTrainingClick(training) }
                }
            }
        }
        return items
    }

    /**
     * Title and date use the same fallback and format as the row, so the details screen matches
     * the list.
     */
    fun getCompletedInitialParams(training: HistoryTrainingModel, userName: String, source: String) =
        CompletedInitialParams(
            workOutDayId = training.workOutDayId,
            isGym = training.type == HistoryTrainingType.GYM,
            highlights = training.highlights,
            title = training.specialTitle ?: training.title,
            completedDate = dateFormatUtils.getHistoryTrainingCompleteDate(training.completedDate.time),
            complexity = training.score,
            userName = userName,
            source = source
        )

    /**
     * For example, a training on Sunday at 21:30 maps to the Monday six days earlier at 00:00, the
     * same key as one done on that Monday.
     */
    private fun weekStart(time: Long): Long = Calendar.getInstance().apply {
        timeInMillis = time
        // Set before picking Monday so the week runs Monday to Sunday whatever the locale; with a
        // Sunday-first week, a Sunday would round forward to the next Monday.
        firstDayOfWeek = Calendar.MONDAY
        set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
