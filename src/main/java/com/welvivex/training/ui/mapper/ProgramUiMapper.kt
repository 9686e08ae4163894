/*
 * Turns a ProgramModel and its exercise lists into the adapter models for a program screen. Labels
 * and plurals come through ResourceWrapper, and durations are formatted by DateFormatUtils. Every
 * public method builds a fresh list or model and keeps no state between calls, so the calls can
 * come in any order.
 */
package com.welvivex.training.ui.mapper

import android.graphics.Color
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.training.api.model.ExerciseInfoModel
import com.welvivex.training.api.model.ProgramModel
import com.welvivex.training.ui.R
import com.welvivex.training.ui.screen.program.InfoClickableAdapterModel
import com.welvivex.training.ui.screen.program.model.BlockTitleUiModel
import com.welvivex.training.ui.screen.program.model.CycleTitleUiModel
import com.welvivex.training.ui.screen.program.model.ExerciseUiModel
import com.welvivex.training.ui.screen.program.model.InfoUiModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ProgramUiMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val dateFormatUtils: DateFormatUtils
) {

    /**
     * Returns three rows in a fixed order: duration, name, then groups. Only the name row gets a
     * color. Color.parseColor throws IllegalArgumentException for a string it cannot parse. The
     * groups are joined with ", ", and an empty list gives an empty value.
     */
    fun getHighlights(program: ProgramModel) = listOf(
        InfoUiModel(
            title = resourceWrapper.getString(R.string.program_duration),
            value = program.duration.getDuration(),
            isGym = program.isGym
        ),
        InfoUiModel(
            title = resourceWrapper.getString(R.string.program_name),
            value = program.programName,
            isGym = program.isGym,
            color = Color.parseColor(program.color)
        ),
        InfoUiModel(
            title = resourceWrapper.getString(R.string.program_groups),
            value = program.groups.joinToString(),
            isGym = program.isGym
        )
    )

    /**
     * Builds the equipment row and the excluded-exercises row, each showing its list joined with
     * ", ". The caller's lambdas are stored as each item's onClickListener.
     */
    fun getSettingHighlights(
        program: ProgramModel,
        onEquipmentClickAction: () -> Unit,
        onExerciseClickAction: () -> Unit
    ): List<AdapterItemModel> = listOf(
        InfoClickableAdapterModel(
            title = resourceWrapper.getString(R.string.program_equipment),
            value = program.equipment.joinToString()
        ).apply {
            onClickListener = onEquipmentClickAction
        },
        InfoClickableAdapterModel(
            title = resourceWrapper.getString(R.string.program_exclude_exercises),
            value = program.excludedExercises.joinToString()
        ).apply {
            onClickListener = onExerciseClickAction
        }
    )

    fun getBlockTitleUiModel(title: String) = BlockTitleUiModel(title)

    fun getCycleTitleUiModel(title: String) = CycleTitleUiModel(title)

    /**
     * Every exercise except the last gets a divider. Three exercises give true, true, false, and a
     * single exercise gives false. isCycle is copied unchanged to every item.
     */
    fun getExerciseUiModels(isCycle: Boolean, exerciseInfoModels: List<ExerciseInfoModel>) =
        exerciseInfoModels.mapIndexed { index, exerciseInfoModel ->
            ExerciseUiModel(
                title = exerciseInfoModel.exerciseTitle,
                description = exerciseInfoModel.exerciseDescription,
                previewUrl = exerciseInfoModel.imageUrl,
                needDivider = index < exerciseInfoModels.size - 1,
                inCycle = isCycle
            )
        }


    /**
     * The program duration is in seconds and is converted to milliseconds before formatting, so 90
     * becomes 90000. The map tells the formatter which plural resource to use for each unit.
     */
    private fun Long.getDuration(): String =
        dateFormatUtils.getTimeDurationWithPlurals(
            TimeUnit.SECONDS.toMillis(this), mapOf(
                DateFormatUtils.DateUnit.SECONDS to R.plurals.plurals_seconds,
                DateFormatUtils.DateUnit.MINUTES to R.plurals.plurals_minutes,
                DateFormatUtils.DateUnit.HOURS to R.plurals.plurals_hours
            )
        )


    /**
     * Matching is exact and case-sensitive, so any other string, including "Hard", maps to level
     * 1.
     */
    private fun String.getDifficultyLevel(): Int = when (this) {
        HARD -> HARD_LEVEL
        MEDIUM -> MEDIUM_LEVEL
        else -> EASY_LEVEL
    }

    /**
     * Uses the same fallback as getDifficultyLevel: any string other than the two constants picks
     * the easy label.
     */
    private fun String.getDifficultyValue(): String = resourceWrapper.getString(
        when (this) {
            HARD -> R.string.difficulty_hard
            MEDIUM -> R.string.difficulty_medium
            else -> R.string.difficulty_easy
        }
    )

    /**
     * Levels rise with difficulty, from 1 to 3. Easy has no string constant because it is what any
     * unmatched string falls back to.
     */
    companion object {
        private const val MEDIUM = "medium"
        private const val HARD = "hard"
        private const val EASY_LEVEL = 1
        private const val MEDIUM_LEVEL = 2
        private const val HARD_LEVEL = 3
    }
}
