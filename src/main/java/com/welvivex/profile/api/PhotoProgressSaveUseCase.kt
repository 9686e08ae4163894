/*
 * Takes a measurement time and photo file paths, one per PhotoType, then savePhotoProgress
 * persists them as a Completable.
 */
package com.welvivex.profile.api

import com.welvivex.profile.api.model.PhotoType
import io.reactivex.rxjava3.core.Completable

interface PhotoProgressSaveUseCase {
    fun addMeasurementTime(timestamp: Long)
    fun attachPhotoFilePath(path: String, photoType: PhotoType)
    fun savePhotoProgress(): Completable
}
