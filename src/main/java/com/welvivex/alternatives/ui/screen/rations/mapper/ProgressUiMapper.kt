/*
 * Turns a ration progress model into UI models. getProgressUiModel builds the calorie summary from
 * the KCAL entry and attaches three nutrient rows from getNutrientAdapterModels. Each row goes
 * through getProgressNutrientUiModel, which formats the eaten and total amounts as text, turns
 * their ratio into a whole percent, and picks title and color resources by nutrient type. Text
 * comes from resourceWrapper and number formatting from numberFormatUtils.
 */
package com.welvivex.alternatives.ui.screen.rations.mapper

import androidx.annotation.ColorRes
import com.welvivex.alternatives.api.model.NutrientType
import com.welvivex.alternatives.api.model.NutritionProgressModel
import com.welvivex.alternatives.api.model.RationProgressModel
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.rations.ProgressNutrientAdapterModel
import com.welvivex.fasting.ui.screen.history.model.ProgressNutrientUiModel
import com.welvivex.fasting.ui.screen.history.model.ProgressUiModel
import com.welvivex.base.common.NumberFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.AdapterItemModel
import javax.inject.Inject
import kotlin.math.roundToInt

class ProgressUiMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val numberFormatUtils: NumberFormatUtils
) {

    companion object {
        private const val PERCENT_MULTIPLIER = 100
    }

    /**
     * Throws IllegalArgumentException if the map has no KCAL entry. The progress fraction is eaten
     * divided by total, so 1500 of 2000 gives 0.75. A zero total yields NaN or infinity, which is
     * replaced by 0.
     */
    fun getProgressUiModel(rationProgress: RationProgressModel): ProgressUiModel =
        rationProgress.progress[NutrientType.KCAL].let {
            requireNotNull(it)
            with(it) {
                ProgressUiModel(
                    resourceWrapper.getString(
                        R.string.ration_progress_total,
                        numberFormatUtils.roundEntireFormat(total)
                    ),
                    numberFormatUtils.roundEntireFormat(eaten),
                    (eaten / total).toFloat().let { if (it.isFinite()) it else 0f },
                    getNutrientAdapterModels(rationProgress.progress)
                )
            }
        }

    private fun getNutrientAdapterModels(
        progress: Map<NutrientType, NutritionProgressModel>
    ): List<AdapterItemModel> {
        // Rows always come in the order protein, fats, carbs, and a missing entry for any of them
        // throws.
        return listOf(
            ProgressNutrientAdapterModel(
                getProgressNutrientUiModel(
                    NutrientType.PROTEIN,
                    requireNotNull(progress[NutrientType.PROTEIN])
                )
            ),
            ProgressNutrientAdapterModel(
                getProgressNutrientUiModel(
                    NutrientType.FATS,
                    requireNotNull(progress[NutrientType.FATS])
                )
            ),
            ProgressNutrientAdapterModel(
                getProgressNutrientUiModel(
                    NutrientType.CARBS,
                    requireNotNull(progress[NutrientType.CARBS])
                )
            )
        )
    }

    private fun getProgressNutrientUiModel(
        type: NutrientType,
        progress: NutritionProgressModel
    ): ProgressNutrientUiModel = with(progress) {
        // The ratio is above 1 when eaten exceeds total, and that also selects the coral value
        // color below.
        val percent = (eaten / total)
        // NaN (0 of 0) is mapped to 0 first because roundToInt throws on NaN. The result is then
        // raised to at least 1, so 0.3 of 100 gives 0.3 percent, which rounds to 0 and shows as 1.
        // Values over 100 are kept, so 120 of 100 gives 120.
        val progressPercent = (if (percent.isNaN()) 0 else (percent * PERCENT_MULTIPLIER).roundToInt()).let {
            if (it < 1) 1 else it
        }
        return@with ProgressNutrientUiModel(
            title = getProgressTitle(type),
            value = resourceWrapper.getString(
                R.string.ration_progress_value,
                numberFormatUtils.roundFormat(eaten),
                numberFormatUtils.roundFormat(total)
            ),
            progress = progressPercent,
            progressColorRes = getProgressColor(type),
            valueColorRes = if (percent > 1) R.color.coral else R.color.white
        )
    }

    private fun getProgressTitle(type: NutrientType): String =
        resourceWrapper.getString(
            when (type) {
                NutrientType.CARBS -> R.string.ration_progress_carbs
                NutrientType.PROTEIN -> R.string.ration_progress_proteins
                NutrientType.FATS -> R.string.ration_progress_fats
                // Within this class only PROTEIN, FATS and CARBS are passed here.
                NutrientType.KCAL -> -1
            }
        )

    @ColorRes
    private fun getProgressColor(type: NutrientType): Int =
        when (type) {
            NutrientType.CARBS -> R.color.carbs_progress
            NutrientType.PROTEIN -> R.color.proteins_progress
            NutrientType.FATS -> R.color.fats_progress
            NutrientType.KCAL -> -1
        }
}
