/*
 * Turns plan, online, cardio and step data into the screen's loading model. The header is a cardio
 * widget followed by a steps card, and the main list holds an optional program progress strip
 * followed by the next-training card. Calendar, next-training, last-training history and reminder
 * values come from the injected history mappers and the plan. getUiModel is the only public entry,
 * and each private helper builds one part. Click handlers passed in are attached to the created
 * items, so the view layer only forwards events back to the caller.
 */
package com.welvivex.plan.ui.mapper

import android.graphics.Color

import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.cardio.api.model.CardioModel
import com.welvivex.cardio.api.model.CardioProgressModel
import com.welvivex.cardio.ui.items.CardioWidgetItem
import com.welvivex.cardio.ui.training.CardioUiMapper
import com.welvivex.fit.api.model.FitStep
import com.welvivex.fit.api.model.GoalModel
import com.welvivex.history.api.model.HistoryTrainingModel
import com.welvivex.history.ui.screen.history.HistoryAdapterModel
import com.welvivex.history.ui.screen.history.mapper.CalendarUiMapper
import com.welvivex.history.ui.screen.history.mapper.HistoryUiMapper
import com.welvivex.online.api.model.OnlineStatistic
import com.welvivex.plan.api.model.PlanModel
import com.welvivex.plan.api.model.PlanTrainingModel
import com.welvivex.plan.ui.R
import com.welvivex.plan.ui.item.StepsGoogleFitAdapterItem
import com.welvivex.plan.ui.model.PlanLoadingUiModel
import com.welvivex.plan.ui.model.PlanUiModel
import com.welvivex.plan.ui.screen.PlanAdapterModel
import com.welvivex.training.api.model.PlanStateModel
import com.welvivex.training.ui.screen.program.UserAvatarAdapterItem
import com.welvivex.training.ui.screen.program.UserExtraAdapterItem
import com.welvivex.trainingprogress.api.model.TrainingProgressLineItem
import com.welvivex.trainingprogress.ui.items.TrainingProgressTitleAdapterItem
import com.welvivex.trainingprogress.ui.items.TrainingProgressTitleItemAdapterItem
import com.welvivex.trainingprogress.ui.models.TrainingProgressItemUiModel

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Holds no state of its own; the injected mappers and date formatter do the per-section
 * formatting.
 */
class PlanUiMapper @Inject constructor(
    private val dateFormatUtils: DateFormatUtils,
    private val cardioUiMapper: CardioUiMapper,
    private val calendarUiMapper: CalendarUiMapper,
    private val historyUiMapper: HistoryUiMapper
) {
    /**
     * Builds the next-training card: the completed and rest flags come from comparing the
     * PlanStateModel, and the duration is formatted from seconds; Color.parseColor throws
     * IllegalArgumentException if the color string cannot be parsed.
     */
    private fun getPlanUiModel(planTrainingModel: PlanTrainingModel, online: OnlineStatistic): PlanUiModel {
        val avatarItems = online.avatars.map {
            UserAvatarAdapterItem(it)
        }
        // Counts online users without a shown avatar, so 12 users with 3 avatars gives 9; this
        // extra item is always appended after the avatar items.
        val moreAvatarItem = UserExtraAdapterItem(online.usersCount - online.avatars.size)
        return PlanUiModel(
            trainingTitle = planTrainingModel.title,
            duration = transformTrainingDuration(planTrainingModel.duration),
            programName = planTrainingModel.programName,
            isCompleted = planTrainingModel.state == PlanStateModel.COMPLETED,
            isRest = planTrainingModel.state == PlanStateModel.REST,
            imageUrl = planTrainingModel.image,
            userList = avatarItems + moreAvatarItem,
            color = Color.parseColor(planTrainingModel.color),
            isGym = planTrainingModel.isGym
        )
    }

    /**
     * Converts seconds to milliseconds before formatting, so 90 becomes 90000 ms, and supplies the
     * short plural resources for seconds, minutes and hours.
     */
    private fun transformTrainingDuration(duration: Long) =
        dateFormatUtils.getTimeDurationWithPlurals(TimeUnit.SECONDS.toMillis(duration), mapOf(
            DateFormatUtils.DateUnit.SECONDS to R.plurals.plurals_seconds_short,
            DateFormatUtils.DateUnit.MINUTES to R.plurals.plurals_minutes_short,
            DateFormatUtils.DateUnit.HOURS to R.plurals.plurals_hours_short))

    /**
     * Assembles the whole screen model in one call; the history list holds at most the plan's last
     * training and is empty when there is none.
     */
    fun getUiModel(
        plan: PlanModel,
        online: OnlineStatistic,
        cardio: CardioModel,
        currentCardio: CardioProgressModel?,
        fitSteps: FitStep,
        stepsGoal: GoalModel,
        googleFitEnabled: Boolean,
        onTrainingProgressTitleItemClick: () -> Unit,
        onTrainingClickListener: (PlanUiModel) -> Unit,
        onCardioClick: (CardioModel, CardioProgressModel?) -> Unit,
        onStepsGoogleFitClick: () -> Unit,
        onCompletedTrainingListener: (HistoryTrainingModel) -> Unit
    ) = PlanLoadingUiModel(
        models = getModels(plan, onTrainingProgressTitleItemClick, online, onTrainingClickListener),
        header = getHeader(
            cardio,
            currentCardio,
            onCardioClick,
            fitSteps,
            googleFitEnabled,
            stepsGoal,
            onStepsGoogleFitClick),
        calendar = calendarUiMapper.getCalendarUiModels(plan.days),
        nextTraining = calendarUiMapper.getNextTraining(plan.reminder),
        historyList = plan.lastTraining?.let { training ->
            listOf(HistoryAdapterModel(historyUiMapper.getHistoryUiModel(training)).apply {
                // Captures the specific training, so the row's callback hands that domain model
                // back rather than the mapped UI model.
                completedTrainingListener = {
                    onCompletedTrainingListener(training)
                }
            })
        } ?: emptyList(),
        remindTraining = plan.reminder,
        isFitnessTest = plan.nextTraining.isFitnessTest)

    /**
     * Returns exactly two items, with the cardio widget first and the steps card second.
     */
    private fun getHeader(
        cardio: CardioModel,
        currentCardio: CardioProgressModel?,
        onCardioClick: (CardioModel, CardioProgressModel?) -> Unit,
        fitSteps: FitStep,
        googleFitEnabled: Boolean,
        stepsGoal: GoalModel,
        onStepsGoogleFitClick: () -> Unit
    ): List<AdapterItemModel> {
        val cardioHomeUiModel =
            CardioWidgetItem(cardio.numberOfCardioThisWeek,
                cardioUiMapper.getCardioHomeUiModel(cardio, currentCardio)).apply {
                onClick = {
                    onCardioClick(cardio, currentCardio)
                }
            }
        // Dropping the count when Google Fit is off makes the steps card show its connect state
        // even if fitSteps holds a value.
        val stepsCount = if (googleFitEnabled) fitSteps.count else null
        val goal = stepsGoal.value
        return listOf(
            cardioHomeUiModel,
            StepsGoogleFitAdapterItem(stepsCount, goal).apply {
                onClick = onStepsGoogleFitClick
            }
        )
    }

    /**
     * Adds the progress strip only when some program is current, and always adds the next-training
     * card after it, so the list has one or two items.
     */
    private fun getModels(
        plan: PlanModel,
        trainingProgressTitleItemClick: () -> Unit,
        online: OnlineStatistic,
        trainingClickListener: (PlanUiModel) -> Unit,
    ): List<AdapterItemModel> {
        val models = mutableListOf<AdapterItemModel>()
        val trainingProgress = plan.progress
        if (trainingProgress.any{it.isCurrent}) {
            // The any check above ensures this is not -1; for progress [a, b current, c] it is 1,
            // and it is passed with the lines to the title item.
            val currentPosition = trainingProgress.indexOfFirst{it.isCurrent}
            val items = getTrainingProgressLines(trainingProgress).map {
                TrainingProgressTitleItemAdapterItem(it).apply {
                    onClickListener = {
                        trainingProgressTitleItemClick.invoke()
                    }
                }
            }
            models += TrainingProgressTitleAdapterItem(items, currentPosition)
        }
        models += PlanAdapterModel(getPlanUiModel(plan.nextTraining, online)).apply {
            onTrainingClickListener = trainingClickListener
        }
        return models
    }

    /**
     * Maps each progress line one to one in the same order; the two text slots are filled with
     * empty strings, and the boolean after isCurrent is always false.
     */
    private fun getTrainingProgressLines(trainingProgressLineItemList: List<TrainingProgressLineItem>): List<TrainingProgressItemUiModel> {
        return trainingProgressLineItemList.map {
            TrainingProgressItemUiModel(
                "",
                it.programName,
                "",
                it.totalTrainings,
                it.isEndless,
                it.completedTrainings,
                it.isCurrent,
                false,
                it.color
            )
        }
    }
}
