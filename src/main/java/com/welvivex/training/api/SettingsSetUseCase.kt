/*
 * Declares the write side of the training settings, saving one whole SettingsModel as a
 * Completable.
 */
package com.welvivex.training.api

import com.welvivex.training.api.model.SettingsModel
import io.reactivex.rxjava3.core.Completable

interface SettingsSetUseCase {
    /**
     * Stores the whole settings snapshot.
     */
    fun saveSettings(settings: SettingsModel): Completable
}
