/*
 * Takes a measurement timestamp and saves the staged volume measurements as a Completable.
 */
package com.welvivex.profile.api

import io.reactivex.rxjava3.core.Completable

interface VolumeSaveUseCase {

    fun saveMeasurements(): Completable
    fun addMeasurementTime(timestamp: Long)
}
