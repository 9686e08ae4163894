/*
 * Turns progress-photo and body-volume models into analytics event objects for add and delete
 * actions. Each method reads one model and builds one event from it. No state is kept between
 * calls, so the methods can be called in any order.
 */
package com.welvivex.profile.bl.analytics.mapper

import com.welvivex.profile.api.analytics.event.ProgressAddEvent
import com.welvivex.profile.api.analytics.event.ProgressDeleteEvent
import com.welvivex.profile.api.analytics.event.VolumesAddEvent
import com.welvivex.profile.api.analytics.event.VolumesDeleteEvent
import com.welvivex.profile.api.model.HistoryVolumeModel
import com.welvivex.profile.api.model.PhotoProgressMeasurementsModel
import com.welvivex.profile.api.model.PhotoProgressModel
import com.welvivex.profile.api.model.PhotoType
import com.welvivex.profile.api.model.VolumeMeasurementsModel
import com.welvivex.profile.api.model.VolumeType
import java.util.Date
import javax.inject.Inject

class ProfileAnalyticsMapper @Inject constructor() {

    fun getProgressAddEvent(measurements: PhotoProgressMeasurementsModel): ProgressAddEvent {
        // A photo counts as present only when the first preview of that type has a non-null photo;
        // a missing preview and a preview with a null photo both give false. For example, a FRONT
        // preview with a photo and a SIDE preview with a null photo give true, false, false.
        val frontPhoto = measurements.previews.firstOrNull { it.type == PhotoType.FRONT }?.photo != null
        val sidePhoto = measurements.previews.firstOrNull { it.type == PhotoType.SIDE }?.photo != null
        val backPhoto = measurements.previews.firstOrNull { it.type == PhotoType.BACK }?.photo != null
        // java.util.Date reads the number as milliseconds since the epoch.
        val date = Date(measurements.measurementTime)
        val timeChanged = measurements.measurementTimeChanged
        return ProgressAddEvent(frontPhoto, sidePhoto, backPhoto, date, timeChanged)
    }

    fun getProgressDeleteEvent(progress: PhotoProgressModel, source: String): ProgressDeleteEvent {
        val frontPhoto = progress.previews.firstOrNull { it.type == PhotoType.FRONT }?.photo != null
        val sidePhoto = progress.previews.firstOrNull { it.type == PhotoType.SIDE }?.photo != null
        val backPhoto = progress.previews.firstOrNull { it.type == PhotoType.BACK }?.photo != null
        val date = Date(progress.measurementTime)
        return ProgressDeleteEvent(frontPhoto, sidePhoto, backPhoto, date, source)
    }

    fun getVolumeDeleteEvent(measurements: HistoryVolumeModel): VolumesDeleteEvent {
        // The fields go into the event as they are, and the date is not converted, unlike the add
        // event, which wraps measurementTime in a Date.
        return VolumesDeleteEvent(measurements.chest, measurements.waist, measurements.thighs, measurements.date)
    }

    fun getVolumeAddEvent(measurements: VolumeMeasurementsModel): VolumesAddEvent {
        // A map lookup gives null for any volume type that is not in measurements, and that null
        // is passed on into the event.
        return VolumesAddEvent(
                measurements.measurements[VolumeType.CHEST],
                measurements.measurements[VolumeType.WAIST],
                measurements.measurements[VolumeType.THIGHS],
                Date(measurements.measurementTime),
                measurements.measurementTimeChanged)
    }
}
