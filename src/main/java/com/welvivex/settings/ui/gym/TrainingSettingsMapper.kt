/*
 * Builds the ordered rows of the training settings list from a TrainingSettings value. Each row's
 * callback is wired to one of the lambdas passed in. The gender switch comes first, then the rows
 * for changing the program, excluding exercises and excluding inventory, with the avatar toggle
 * last. The mapper keeps no state between calls and reads every label from the injected
 * ResourceWrapper each time.
 */
package com.welvivex.settings.ui.gym

import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.settings.api.model.TrainingGender
import com.welvivex.settings.api.model.TrainingSettings
import com.welvivex.settings.presentation.R

import javax.inject.Inject

class TrainingSettingsMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper
) {
    fun getSettings(
        settings: TrainingSettings,
        setTrainingGender: (TrainingGender) -> Unit,
        updateAvatarSettings: (Boolean) -> Unit,
        onExcludeClick: () -> Unit,
        onChangeProgramClick: () -> Unit,
        onExcludeInventoryClick: () -> Unit
    ): List<AdapterItemModel> {
        // The label order must match the index mapping in onTabSelected: tab 0 is male and tab 1
        // is female.
        val gendersText = listOf(
            resourceWrapper.getString(R.string.settings_training_gender_male),
            resourceWrapper.getString(R.string.settings_training_gender_female)
        )
        // The selected tab comes from the enum ordinal, so it points at the right label only while
        // MALE has ordinal 0 and FEMALE has ordinal 1.
        val genderAdapterItem = TrainingSettingsSwitchAdapterModel(
            settings.trainingGender.ordinal,
            gendersText,
            null
        ).apply {
            // Any index other than 0 maps to FEMALE: tab 0 gives MALE and tab 1 gives FEMALE.
            onTabSelected = {
                setTrainingGender(
                    if (it == 0) TrainingGender.MALE else TrainingGender.FEMALE
                )
            }
        }

        val avatarSettings = TrainingSettingsAvatarAdapterItem(
            settings.showAvatarEnabled
        ).apply {
            // Passes the toggled Boolean unchanged to updateAvatarSettings.
            onClickListener = {
                updateAvatarSettings(it)
            }
        }
        // The three text rows share the same model type and differ only in their label and click
        // callback.
        val changeProgramAdapterItem = TrainingSettingsExcludeAdapterModel(
            resourceWrapper.getString(R.string.settings_change_program)
        ).apply {
            onClickListener = { onChangeProgramClick() }
        }
        val excludeExerciseAdapterItem = TrainingSettingsExcludeAdapterModel(
            resourceWrapper.getString(R.string.settings_exclude_exercise)
        ).apply {
            onClickListener = { onExcludeClick() }
        }
        val excludeInventoryAdapterItem = TrainingSettingsExcludeAdapterModel(
            resourceWrapper.getString(R.string.settings_exclude_intentory)
        ).apply {
            onClickListener = { onExcludeInventoryClick() }
        }
        // The avatar row is built second but added last, so it shows at the bottom of the list.
        return mutableListOf<AdapterItemModel>().apply {
            add(genderAdapterItem)
            addAll(
                listOf(
                    changeProgramAdapterItem,
                    excludeExerciseAdapterItem,
                    excludeInventoryAdapterItem,
                    avatarSettings
                )
            )
        }
    }
}
