/*
 * Sets the measurement unit as a Completable and reads it back as a Single.
 */
package com.welvivex.settings.api.measurements

import com.welvivex.settings.api.model.MeasurementUnit

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface SettingsMeasurementsUseCase {
    fun setMeasurementUnit(measurementUnit: MeasurementUnit): Completable
    fun getMeasurementUnit(): Single<MeasurementUnit>
}
