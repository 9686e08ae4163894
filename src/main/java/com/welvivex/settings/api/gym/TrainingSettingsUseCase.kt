package com.welvivex.settings.api.gym

import com.welvivex.settings.api.model.TrainingGender
import io.reactivex.rxjava3.core.Completable

/**
 * Training settings use case handed out by SettingsDependencies: the settings that are sent to the
 * server; saved training settings are read through TrainingSettingsCacheUseCase.
 */
interface TrainingSettingsUseCase {
    /** Sends the program's gender, then keeps it on the device. */
    fun setTrainingGender(gender: TrainingGender): Completable
}
