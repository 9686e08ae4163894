/*
 * Contract for the settings calls to the server. Each method returns an RxJava source, so nothing
 * is sent until a caller subscribes.
 */
package com.welvivex.settings.bl

import com.welvivex.settings.api.model.MeasurementUnit
import com.welvivex.settings.api.model.ProfileSettingsModel
import com.welvivex.settings.api.model.TrainingGender
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The profile settings and measurement unit as stored on the server.
 */
interface SettingsRepository {

    fun getSettings(): Single<ProfileSettingsModel>

    fun sendSettings(model: ProfileSettingsModel): Single<ProfileSettingsModel>

    fun setMeasurementUnit(measurementUnit: MeasurementUnit): Completable

    fun getMeasurementUnit(): Single<MeasurementUnit>

    /**
     * TrainingSettingsInteractor calls this before it caches the gender on the device.
     */
    fun setTrainingGender(gender: TrainingGender): Completable
}
