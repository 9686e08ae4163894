/*
 * Holds the draft of body measurements as one immutable model that each edit replaces with a copy,
 * and tells a single listener whether the draft has any values. The draft starts, and restarts
 * after a clear, with no values and the current time, unflagged.
 */
package com.welvivex.profile.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.CalendarUtils
import com.welvivex.profile.api.model.VolumeMeasurementsModel
import com.welvivex.profile.api.model.VolumeType
import javax.inject.Inject

@PerDomain
class VolumeMeasurementsRepositoryImpl @Inject constructor(
    private val calendarUtils: CalendarUtils
) : VolumeMeasurementsRepository {

    private var measurements: VolumeMeasurementsModel = createDefaultMeasurements()
    /**
     * Only one listener is kept; setting another replaces it, and it first hears something at the
     * next value edit or clear.
     */
    private var hasChangesListener: ((Boolean) -> Unit)? = null

    override fun getMeasurements(): VolumeMeasurementsModel = measurements

    override fun addMeasurement(type: VolumeType, volume: Double?) {
        // minus drops the key, plus adds or overwrites it. Example: {CHEST=90.0} plus WAIST 70.0
        // holds both; WAIST with null then leaves {CHEST=90.0} and the listener hears true.
        val values = if (volume == null) measurements.measurements - type else measurements.measurements + (type to volume)
        measurements = measurements.copy(measurements = values)
        hasChangesListener?.invoke(values.isNotEmpty())
    }

    override fun editMeasurementTime(timestamp: Long) {
        // Only the time changes; values and the listener are untouched, so no change is reported.
        measurements = measurements.copy(measurementTime = timestamp, measurementTimeChanged = true)
    }

    override fun setHasChangesListener(listener: (Boolean) -> Unit) {
        hasChangesListener = listener
    }

    /**
     * Each entered value must be above zero; the first that is not is reported, in chest, waist,
     * thighs order.
     */
    override fun validateMeasurements(success: () -> Unit, error: (VolumeType) -> Unit) {
        val invalid = listOf(VolumeType.CHEST, VolumeType.WAIST, VolumeType.THIGHS)
            .firstOrNull { type -> measurements.measurements[type]?.let { it <= 0.0 } == true }
        if (invalid != null) error(invalid) else success()
    }

    override fun hasNotSavedMeasurements(callback: (Boolean) -> Unit) {
        callback(measurements.measurements.isNotEmpty())
    }

    override fun clearMeasurements() {
        // The fresh default reads the current time again, so the next draft does not reuse the old
        // time.
        measurements = createDefaultMeasurements()
        hasChangesListener?.invoke(false)
    }

    private fun createDefaultMeasurements() = VolumeMeasurementsModel(
        measurements = emptyMap(),
        measurementTime = calendarUtils.getCurrentTime(),
        measurementTimeChanged = false
    )
}
