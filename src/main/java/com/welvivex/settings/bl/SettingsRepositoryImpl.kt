/*
 * Carries out the settings calls on SettingsService, converting between app models and network
 * models with SettingsMapper. Every chain subscribes on the IO scheduler through subscribeOnIo,
 * which leaves callers to pick only the thread where they observe results.
 */
package com.welvivex.settings.bl

import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.settings.api.model.MeasurementUnit
import com.welvivex.settings.api.model.ProfileSettingsModel
import com.welvivex.settings.api.model.TrainingGender
import com.welvivex.settings.api.model.UserSex
import com.welvivex.settings.bl.api.SettingsService
import com.welvivex.settings.bl.mapper.SettingsMapper
import com.welvivex.settings.bl.model.GenderRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class SettingsRepositoryImpl @Inject constructor(
    private val settingsService: SettingsService,
    private val settingsMapper: SettingsMapper
) : SettingsRepository {

    override fun getSettings(): Single<ProfileSettingsModel> =
        settingsService.getProfileSettings()
            .map { settingsMapper.getProfileSettingsModel(it) }
            .subscribeOnIo()

    /**
     * The model returned is what the server stored, not the argument.
     */
    override fun sendSettings(model: ProfileSettingsModel): Single<ProfileSettingsModel> =
        settingsService.sendProfileSettings(settingsMapper.getProfileSettingsNetworkModel(model))
            .map { settingsMapper.getProfileSettingsModel(it) }
            .subscribeOnIo()

    /**
     * Completes with no data. A failure arrives as a Completable error, and this method writes
     * nothing on the device.
     */
    override fun setMeasurementUnit(measurementUnit: MeasurementUnit): Completable =
        settingsService.setMeasurementUnits(settingsMapper.getMeasurementUnitsWrapper(measurementUnit))
            .subscribeOnIo()

    /**
     * The unit comes with the profile settings.
     */
    override fun getMeasurementUnit(): Single<MeasurementUnit> = getSettings().map { it.unit }

    /**
     * The app's training gender becomes the request's user sex: MALE maps to MALE and any other
     * value maps to FEMALE.
     */
    override fun setTrainingGender(gender: TrainingGender): Completable =
        settingsService.setTrainingGender(GenderRequest(if (gender == TrainingGender.MALE) UserSex.MALE else UserSex.FEMALE))
            .subscribeOnIo()
}
