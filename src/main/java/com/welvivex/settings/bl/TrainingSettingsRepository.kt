package com.welvivex.settings.bl

import com.welvivex.settings.api.model.TrainingSettings

/**
 * The training settings as cached on the device.
 */
interface TrainingSettingsRepository {

    fun getTrainingSettings(): TrainingSettings

    /**
     * A null flag keeps its stored value.
     */
    fun saveGymSettingsState(isGym: Boolean?, isMale: Boolean?, showAvatarEnabled: Boolean?)
}
