/*
 * Reads training settings asynchronously, answers the gym check synchronously, and saves gym,
 * gender and avatar flags.
 */
package com.welvivex.settings.api.gym

import com.welvivex.settings.api.model.TrainingSettings

import io.reactivex.rxjava3.core.Single

interface TrainingSettingsCacheUseCase {
    fun getTrainingSettings(): Single<TrainingSettings>
    fun isGymTrainingEnabled(): Boolean

    /**
     * All three flags default to null, so a caller may name only the ones it sets.
     */
    fun saveGymSettingsState(
        isGym: Boolean? = null,
        isMale: Boolean? = null,
        showAvatarEnabled: Boolean? = null
    )
}
