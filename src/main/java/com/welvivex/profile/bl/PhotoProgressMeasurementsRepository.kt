/*
 * Contract for a draft of progress photos and a measurement time that callers build up, read back,
 * check for unsaved content and reset.
 */
package com.welvivex.profile.bl

import com.welvivex.profile.api.model.PhotoProgressMeasurementsModel
import com.welvivex.profile.api.model.PhotoType

interface PhotoProgressMeasurementsRepository {

    fun getPhotoProgressMeasurements(): PhotoProgressMeasurementsModel

    fun addMeasurement(photoPath: String?, type: PhotoType)

    fun editMeasurementTime(timeStamp: Long)

    fun hasNotSavedMeasurements(callback: (Boolean) -> Unit)

    fun clearMeasurements()
}
