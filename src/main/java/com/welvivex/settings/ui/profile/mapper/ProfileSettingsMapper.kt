/*
 * Builds the ordered rows of a profile settings screen from one ProfileSettingsModel: a name row,
 * then birthday, sex, weight, height and goal rows. Enum values are mapped to string resource ids,
 * which ResourceWrapper turns into display text, and DateFormatUtils formats the birth date. Each
 * row holds a lambda that passes the model's raw value, not its formatted text, to the matching
 * caller callback.
 */
package com.welvivex.settings.ui.profile.mapper

import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.settings.api.model.MeasurementUnit
import com.welvivex.settings.api.model.ProfileSettingsModel
import com.welvivex.settings.api.model.UserGoal
import com.welvivex.settings.api.model.UserSex
import com.welvivex.settings.presentation.R
import com.welvivex.settings.ui.profile.items.ProfileSettingsAdapterItem
import com.welvivex.settings.ui.profile.items.ProfileSettingsNameAdapterItem
import java.util.Date
import javax.inject.Inject

class ProfileSettingsMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val dateFormatUtils: DateFormatUtils,
) {

    fun getProfileSettings(
        model: ProfileSettingsModel,
        actionDateClick: (Date) -> Unit,
        actionWeightClick: (List<Int>) -> Unit,
        actionGoalClick: (UserGoal) -> Unit,
        actionSexClick: (UserSex) -> Unit,
        actionHeightClick: (List<Int>) -> Unit,
        actionNameDone: (String?) -> Unit,
    ): List<AdapterItemModel> {

        // Each when here is used as an expression over an enum, so it must cover every constant; a
        // new enum value stops compilation until it is mapped.
        val sexValue = when (model.sex) {
            UserSex.MALE -> R.string.settings_profile_male_value
            UserSex.FEMALE -> R.string.settings_profile_female_value
        }

        // Label i describes model.weight[i], so weight needs at least two entries for either unit
        // or the indexing below throws.
        val weightArray = when (model.unit) {
            MeasurementUnit.IMPERIAL -> listOf(
                R.string.settings_profile_imperial_weight_lb,
                R.string.settings_profile_imperial_weight_oz
            )
            MeasurementUnit.METRIC -> listOf(
                R.string.settings_profile_metric_weight_kg,
                R.string.settings_profile_metric_weight_g
            )
        }

        // Metric has a single label, so only height[0] is shown; imperial shows height[0] and
        // height[1].
        val heightArray = when (model.unit) {
            MeasurementUnit.IMPERIAL -> listOf(
                R.string.settings_profile_imperial_length_f,
                R.string.settings_profile_imperial_length_in
            )
            MeasurementUnit.METRIC -> listOf(
                R.string.settings_profile_metric_length_sm
            )
        }

        val goal = when (model.goal) {
            UserGoal.LOSE_WEIGHT -> R.string.settings_profile_goal_lose_weight
            UserGoal.KEEPING_FIT -> R.string.settings_profile_goal_keeping_fit
            UserGoal.MUSCLE -> R.string.settings_profile_goal_muscle
        }

        // The name row takes a done action instead of a click action, and its nullable text is
        // forwarded unchanged.
        val itemName = ProfileSettingsNameAdapterItem(model.name).apply {
            itemDoneAction = {
                actionNameDone(it)
            }
        }

        val itemDate = ProfileSettingsAdapterItem(
            title = resourceWrapper.getString(R.string.settings_profile_birthday_title),
            value = dateFormatUtils.getBirthdayDate(model.dateOfBirth.time)
        ).apply {
            // The raw Date is passed on, so the caller gets the exact birth date rather than the
            // formatted string.
            itemClickAction = {
                actionDateClick(model.dateOfBirth)
            }
        }

        val itemSex = ProfileSettingsAdapterItem(
            title = resourceWrapper.getString(R.string.settings_profile_sex_title),
            value = resourceWrapper.getString(sexValue)
        ).apply {
            itemClickAction = {
                actionSexClick(model.sex)
            }
        }

        // Each number is followed by a space and its unit label, and the pairs are joined with
        // spaces; e.g. metric weight [70, 500] gives "70 <kg label> 500 <g label>".
        val itemWeight = ProfileSettingsAdapterItem(
            title = resourceWrapper.getString(R.string.settings_profile_weight_title),
            value = weightArray.mapIndexed { index, value ->
                "${model.weight[index]} ${resourceWrapper.getString(value)}"
            }.joinToString(" ")
        ).apply {
            // The whole weight list is passed, including any entries beyond the labelled ones.
            itemClickAction = {
                actionWeightClick(model.weight)
            }
        }

        val itemHeight = ProfileSettingsAdapterItem(
            title = resourceWrapper.getString(R.string.settings_profile_height_title),
            value = heightArray.mapIndexed { index, value ->
                "${model.height[index]} ${resourceWrapper.getString(value)}"
            }.joinToString(" ")
        ).apply {
            itemClickAction = {
                actionHeightClick(model.height)
            }
        }

        val itemGoal = ProfileSettingsAdapterItem(
            title = resourceWrapper.getString(R.string.settings_profile_goal_title),
            value = resourceWrapper.getString(goal)
        ).apply {
            itemClickAction = {
                actionGoalClick(model.goal)
            }
        }

        // The order of this list is the order the rows are returned in, with the name row first.
        return listOf(
            itemName,
            itemDate,
            itemSex,
            itemWeight,
            itemHeight,
            itemGoal
        )
    }
}
