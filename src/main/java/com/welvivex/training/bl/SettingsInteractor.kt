/*
 * Exposes one TrainingSettingsRepository as three use cases. Full settings reads and writes pass
 * straight through, while the voice volume is taken out of each settings emission.
 */
package com.welvivex.training.bl

import com.welvivex.training.api.SettingsGetUseCase
import com.welvivex.training.api.SettingsSetUseCase
import com.welvivex.training.api.VoiceVolumeGetUseCase
import com.welvivex.training.api.model.SettingsModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

internal class SettingsInteractor @Inject constructor(
    private val settingsRepository: TrainingSettingsRepository
) : SettingsGetUseCase, SettingsSetUseCase, VoiceVolumeGetUseCase {

    override fun observeSettings(): Observable<SettingsModel> = settingsRepository.observeSettings()

    override fun saveSettings(settings: SettingsModel): Completable = settingsRepository.saveSettings(settings)

    /**
     * Repeated values are dropped, so a change of music type alone emits nothing here.
     */
    override fun observeVoiceVolume(): Observable<Float> =
        settingsRepository.observeSettings().map { it.voiceVolume }.distinctUntilChanged()
}
