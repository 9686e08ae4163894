/*
 * Joins the device cache of training settings with the server call for the gender. Reads come only
 * from the cache. Setting the gender first posts it to the server, and only on success writes the
 * male flag to the cache, leaving the other flags as they were.
 */
package com.welvivex.settings.bl

import com.welvivex.settings.api.gym.TrainingSettingsCacheUseCase
import com.welvivex.settings.api.gym.TrainingSettingsUseCase
import com.welvivex.settings.api.model.TrainingGender
import com.welvivex.settings.api.model.TrainingSettings
import com.welvivex.settings.api.model.TrainingType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class TrainingSettingsInteractor @Inject constructor(
    private val trainingSettingsRepository: TrainingSettingsRepository,
    private val settingsRepository: SettingsRepository
) : TrainingSettingsUseCase, TrainingSettingsCacheUseCase {

    /**
     * fromCallable defers the preference read until subscription, so it runs on the subscriber's
     * thread.
     */
    override fun getTrainingSettings(): Single<TrainingSettings> =
        Single.fromCallable { trainingSettingsRepository.getTrainingSettings() }

    /**
     * Reads the cache synchronously on the calling thread.
     */
    override fun isGymTrainingEnabled(): Boolean =
        trainingSettingsRepository.getTrainingSettings().trainingType == TrainingType.IN_GYM

    override fun saveGymSettingsState(isGym: Boolean?, isMale: Boolean?, showAvatarEnabled: Boolean?) =
        trainingSettingsRepository.saveGymSettingsState(isGym, isMale, showAvatarEnabled)

    /**
     * The cache write sits in doOnComplete, so a failed send leaves the cached gender unchanged.
     */
    override fun setTrainingGender(gender: TrainingGender): Completable =
        settingsRepository.setTrainingGender(gender)
            .doOnComplete { saveGymSettingsState(isMale = gender == TrainingGender.MALE) }
}
