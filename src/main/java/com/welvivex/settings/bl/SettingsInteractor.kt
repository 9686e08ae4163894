/*
 * Serves profile settings and the measurement unit to callers of three use-case interfaces,
 * handing each call to the injected SettingsRepository.
 */
package com.welvivex.settings.bl

import com.welvivex.settings.api.ProfileSettingsGetUseCase
import com.welvivex.settings.api.ProfileSettingsSendUseCase
import com.welvivex.settings.api.measurements.SettingsMeasurementsUseCase
import com.welvivex.settings.api.model.MeasurementUnit
import com.welvivex.settings.api.model.ProfileSettingsModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Every call passes straight through to the repository.
 */
class SettingsInteractor @Inject constructor(
    private val settingsRepository: SettingsRepository
) : ProfileSettingsGetUseCase, ProfileSettingsSendUseCase, SettingsMeasurementsUseCase {

    override fun getSettings(): Single<ProfileSettingsModel> = settingsRepository.getSettings()

    /**
     * The result comes from the server's answer, so it can differ from the model passed in.
     */
    override fun sendSettings(model: ProfileSettingsModel): Single<ProfileSettingsModel> =
        settingsRepository.sendSettings(model)

    override fun setMeasurementUnit(measurementUnit: MeasurementUnit): Completable =
        settingsRepository.setMeasurementUnit(measurementUnit)

    /**
     * With the bound implementation, this fetches the whole profile settings and keeps only the
     * unit, so each call makes a network request.
     */
    override fun getMeasurementUnit(): Single<MeasurementUnit> = settingsRepository.getMeasurementUnit()
}
