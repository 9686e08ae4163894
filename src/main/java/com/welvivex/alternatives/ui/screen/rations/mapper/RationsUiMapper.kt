/*
 * Converts rations-screen domain models into display models: dishes, meal progress rows, the
 * fasting entry and the relative day label. The methods keep no state and read all text through
 * ResourceWrapper. Calorie values pass through NumberFormatUtils before reaching string resources,
 * and the fasting entry delegates to FastingProgressUiMapper when a fast is active.
 */
package com.welvivex.alternatives.ui.screen.rations.mapper

import com.welvivex.alternatives.api.dish.model.DishDetailsModel
import com.welvivex.alternatives.api.model.DishType
import com.welvivex.alternatives.api.model.MealModel
import com.welvivex.alternatives.api.model.NutrientType
import com.welvivex.alternatives.api.model.SelectedDishModel
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.rations.ActionRationsAdapterModel
import com.welvivex.alternatives.ui.screen.rations.model.ActionRationsUiModel
import com.welvivex.alternatives.ui.screen.rations.model.AlternativeDishUiModel
import com.welvivex.alternatives.ui.screen.rations.model.MealUiModel
import com.welvivex.alternatives.ui.screen.rations.model.UserDishUiModel
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.DateFormatUtils.DayUnit
import com.welvivex.base.common.NumberFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.fasting.api.model.ActiveFastingModel
import com.welvivex.fasting.ui.item.FastingProgressForRationAdapterModel
import com.welvivex.fasting.ui.screen.progress.mapper.FastingProgressUiMapper
import javax.inject.Inject
import kotlin.math.roundToInt

class RationsUiMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val numberFormatUtils: NumberFormatUtils,
    private val dateFormatUtils: DateFormatUtils,
    private val fastingProgressUiMapper: FastingProgressUiMapper
) {

    fun getDishUiModel(dishModel: DishDetailsModel): AlternativeDishUiModel {
        // Each dish must carry a KCAL nutrient; requireNotNull throws IllegalArgumentException
        // when the map lacks it.
        val kcal = requireNotNull(dishModel.nutrients[NutrientType.KCAL])
        return AlternativeDishUiModel(
            image = dishModel.image,
            title = dishModel.title,
            kcal = resourceWrapper.getString(
                R.string.dish_kcal,
                numberFormatUtils.roundFormat(kcal.toDouble())
            )
        )
    }

    fun getDishUiModel(selectedDish: SelectedDishModel, meal: MealModel): UserDishUiModel {
        // Same KCAL requirement as the overload above.
        val kcal = requireNotNull(selectedDish.nutrients[NutrientType.KCAL])
        // Null when the dish has no image list or the list is empty.
        val image = selectedDish.images?.firstOrNull()
        val title = selectedDish.title
        val tagIcon = selectedDish.type.getTagIcon()
        val kcalText = resourceWrapper.getString(
            R.string.dish_kcal,
            numberFormatUtils.roundFormat(kcal.toDouble())
        )
        val isSaved = selectedDish.isInBag
        val actionTitle = selectedDish.isEaten.getActionTitle()
        // The bag icon shows only for non-SELF dishes not yet eaten; isEmpty below is its exact
        // negation.
        val showInBagIcon = selectedDish.type != DishType.SELF && !selectedDish.isEaten
        val isEmpty = selectedDish.type == DishType.SELF || selectedDish.isEaten
        return UserDishUiModel(
            image, tagIcon, title, kcalText, isSaved, actionTitle, showInBagIcon, isEmpty, meal
        )
    }

    fun getMealUiModel(mealModel: MealModel, showAddIcon: Boolean): MealUiModel {
        // Percent of the total eaten, rounded: 670 / 600 gives 111.67, which becomes 112. A zero
        // total makes the float division Infinity, which roundToInt turns into Int.MAX_VALUE. When
        // eaten is also zero the result is NaN, on which roundToInt throws.
        val progress = ((mealModel.eaten.toFloat() / mealModel.total) * PROGRESS_MULTIPLIER).roundToInt()
        // The colour is chosen from the unclamped value, so only intake above 110% turns coral:
        // 112 is coral, while exactly 110 stays purple.
        val colorRes = when {
            progress > PROGRESS_OVERFLOW -> R.color.coral
            else -> R.color.purple_1
        }
        // Only the bar is limited to 0..100, so 112 is drawn as 100.
        val clampedProgress = when {
            progress > PROGRESS_MAX -> PROGRESS_MAX
            progress < PROGRESS_MIN -> PROGRESS_MIN
            else -> progress
        }

        return MealUiModel(
            title = mealModel.title,
            kcal = resourceWrapper.getString(R.string.meal_progress_value, mealModel.eaten, mealModel.total),
            progress = clampedProgress,
            colorRes = colorRes,
            showAddIcon = showAddIcon
        )
    }

    /**
     * Without an active fast this returns a plain fasting action row. With one, it returns a
     * progress item built with an empty list as the second argument. Both branches attach the same
     * click callback.
     */
    fun getActionRationsMapper(model: ActiveFastingModel?, onFastingClick: () -> Unit): AdapterItemModel {
        return if (model == null) {
            val fastingAction = ActionRationsUiModel(
                title = resourceWrapper.getString(R.string.action_rations_fasting),
                icon = R.drawable.ic_fasting
            )
            ActionRationsAdapterModel(fastingAction).apply {
                onActionClick = onFastingClick
            }
        } else {
            FastingProgressForRationAdapterModel(
                fastingProgressUiMapper.getFastingProgressUiModel(model, emptyList())
            ).apply {
                onItemClickListener = onFastingClick
            }
        }
    }

    /**
     * Builds the today, yesterday and tomorrow labels and lets DateFormatUtils decide how to
     * render the timestamp with them.
     */
    fun getSmartTime(timestamp: Long): String {
        val backMap = mapOf(
            DayUnit.TODAY to resourceWrapper.getString(R.string.rations_smart_time_today),
            DayUnit.YESTERDAY to resourceWrapper.getString(R.string.rations_smart_time_yesterday),
            DayUnit.TOMORROW to resourceWrapper.getString(R.string.rations_smart_time_tomorrow),
        )
        return dateFormatUtils.getRationsSmartDateString(timestamp, backMap)
    }

    /**
     * Eaten dishes get the "eaten" label and all others get the "eat" action label.
     */
    private fun Boolean.getActionTitle(): String {
        val actionTitle = if (this) R.string.dish_action_eaten else R.string.dish_action_eat
        return resourceWrapper.getString(actionTitle)
    }

    /**
     * This is an exhaustive when, so a new DishType value will not compile until it gets an icon
     * here.
     */
    private fun DishType.getTagIcon(): Int = when (this) {
        DishType.RECOMMEND -> R.drawable.ic_tag_recs
        DishType.CATALOG -> R.drawable.ic_tag_catalog
        DishType.SELF -> R.drawable.ic_tag_self
    }

    companion object {

        private const val PROGRESS_OVERFLOW = 110
        private const val PROGRESS_MAX = 100
        private const val PROGRESS_MIN = 0

        /**
         * Scales the eaten/total ratio to a percentage.
         */
        private const val PROGRESS_MULTIPLIER = 100
    }
}
