/*
 * Holds the unsaved photo-progress draft in one mutable field, which every method either reads or
 * replaces with a new copy. Adding a photo updates or appends the preview for its type. Editing
 * the time marks it as changed. Clearing swaps in a fresh default whose time is the current clock
 * reading.
 */
package com.welvivex.profile.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.CalendarUtils
import com.welvivex.profile.api.model.PhotoProgressMeasurementsModel
import com.welvivex.profile.api.model.PhotoType
import com.welvivex.profile.api.model.PreviewModel
import javax.inject.Inject

@PerDomain
internal class PhotoProgressMeasurementsRepositoryImpl @Inject constructor(
    private val calendarUtils: CalendarUtils
) : PhotoProgressMeasurementsRepository {

    private var measurements: PhotoProgressMeasurementsModel = createDefaultMeasurements()

    override fun addMeasurement(photoPath: String?, type: PhotoType) {
        measurements = modifyMeasurementPhoto(photoPath, type)
    }

    override fun editMeasurementTime(timeStamp: Long) {
        // measurementTimeChanged stays true until clearMeasurements builds a fresh default.
        measurements = measurements.copy(measurementTime = timeStamp, measurementTimeChanged = true)
    }

    override fun getPhotoProgressMeasurements(): PhotoProgressMeasurementsModel {
        return measurements
    }

    /**
     * Reports true as soon as any preview exists, even one whose photo is null, and invokes the
     * callback synchronously on the caller's thread.
     */
    override fun hasNotSavedMeasurements(callback: (Boolean) -> Unit) {
        val hasMeasurements = measurements.previews.isNotEmpty()
        callback(hasMeasurements)
    }

    override fun clearMeasurements() {
        measurements = createDefaultMeasurements()
    }

    private fun modifyMeasurementPhoto(photoPath: String?, type: PhotoType): PhotoProgressMeasurementsModel {
        val existingMeasurements: List<PreviewModel> = measurements.previews
        // At most one preview per type is kept. For example, [FRONT a] plus SIDE b gives [FRONT a,
        // SIDE b], then FRONT c gives [FRONT c, SIDE b]. A null path replaces the photo rather
        // than removing the preview.
        val preview: List<PreviewModel> = if (existingMeasurements.any { it.type == type }) {
            existingMeasurements.map { measurements ->
                if (measurements.type == type) {
                    measurements.copy(photo = photoPath)
                } else {
                    measurements
                }
            }
        } else {
            existingMeasurements + PreviewModel(photoPath, type)
        }
        return measurements.copy(previews = preview)
    }

    private fun createDefaultMeasurements(): PhotoProgressMeasurementsModel {
        return PhotoProgressMeasurementsModel(
            measurementTime = calendarUtils.getCurrentTime(),
            measurementTimeChanged = false,
            previews = emptyList()
        )
    }
}
