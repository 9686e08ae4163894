/*
 * Converts between the body-volume API models and the backend request and response models, and
 * computes current values and changes for chest, waist and thighs. The history-based functions
 * expect a newest-first list. getVolumeDetailsModel sorts the list itself, while
 * getActualMeasurements and getDeltaMeasurements rely on the caller to do so, as ProfileMapper
 * does. For each body part, the current value is the first non-null entry and the delta subtracts
 * the last non-null entry. getDeltaTotal then adds the three deltas together.
 */
package com.welvivex.profile.bl.mapper

import com.welvivex.base.common.CalendarUtils
import com.welvivex.profile.api.model.ActualVolumeModel
import com.welvivex.profile.api.model.DeltaModel
import com.welvivex.profile.api.model.HistoryVolumeModel
import com.welvivex.profile.api.model.VolumeDetailsModel
import com.welvivex.profile.api.model.VolumeMeasurementsModel
import com.welvivex.profile.api.model.VolumeType
import com.welvivex.profile.bl.model.HistoryVolume
import com.welvivex.profile.bl.model.HistoryVolumeResponse
import com.welvivex.profile.bl.model.VolumeRequest
import com.welvivex.profile.bl.model.VolumeResponse

import java.util.Date

import javax.inject.Inject

class VolumeMapper @Inject constructor(
    private val calendarUtils: CalendarUtils,
    private val unitMapper: UnitMapper,
    private val genderMapper: GenderMapper
) {

    /**
     * A body part missing from the map becomes a null field, so an entry that sets only waist
     * sends null chest and thighs. measurementTime is passed to Date as epoch milliseconds.
     */
    fun getVolumeRequestModel(
        measurements: VolumeMeasurementsModel
    ): VolumeRequest {
        return VolumeRequest(
            date = Date(measurements.measurementTime),
            chest = measurements.measurements[VolumeType.CHEST],
            waist = measurements.measurements[VolumeType.WAIST],
            thighs = measurements.measurements[VolumeType.THIGHS]
        )
    }

    /**
     * currentVolumes and volumes are both built from the same newest-first copy, so the history
     * list is ordered newest-first. measurementTime comes from calendarUtils.getCurrentTime() at
     * mapping time, not from any history entry.
     */
    fun getVolumeDetailsModel(
        volume: VolumeResponse,
        historyVolume: HistoryVolumeResponse
    ): VolumeDetailsModel {
        val volumeHistory = historyVolume.historyVolumes.sortedByDescending { it.date.time }
        return VolumeDetailsModel(
            currentVolumes = getActualMeasurements(volumeHistory),
            volumes = getHistoryVolumeModels(volumeHistory),
            measurementTime = calendarUtils.getCurrentTime(),
            lengthUnit = unitMapper.getUnitType(volume.lengthUnit),
            gender = genderMapper.getGender(volume.gender)
        )
    }

    /**
     * Always returns the three keys, even when a value is null, which matches the keys
     * getVolumeRequestModel reads.
     */
    fun getVolumesMeasurements(actualVolume: ActualVolumeModel): Map<VolumeType, Double?> {
        return mapOf(
            VolumeType.CHEST to actualVolume.chest,
            VolumeType.WAIST to actualVolume.waist,
            VolumeType.THIGHS to actualVolume.thighs
        )
    }

    /**
     * Each part is searched separately, so the result can combine different entries. If the newest
     * entry has only chest and the next has only waist, chest comes from the first, waist from the
     * second, and thighs is null unless some entry has it.
     */
    fun getActualMeasurements(measurements: List<HistoryVolume>): ActualVolumeModel {
        val chestVolume = measurements.find { it.chest != null }
        val waistVolume = measurements.find { it.waist != null }
        val thighsVolume = measurements.find { it.thighs != null }
        return ActualVolumeModel(
            chest = chestVolume?.chest,
            waist = waistVolume?.waist,
            thighs = thighsVolume?.thighs
        )
    }

    /**
     * findLast on a newest-first list selects the oldest entry with a value for each part. When
     * only one entry has a value for a part, the actual value and the oldest value come from that
     * same entry, so its delta is 0.0.
     */
    fun getDeltaMeasurements(actualVolume: ActualVolumeModel, measurements: List<HistoryVolume>): DeltaModel {
        val chestDelta = measurements.findLast { it.chest != null }
        val waistDelta = measurements.findLast { it.waist != null }
        val thighsDelta = measurements.findLast { it.thighs != null }
        return DeltaModel(
            chest = getDeltaValue(actualVolume.chest, chestDelta?.chest),
            waist = getDeltaValue(actualVolume.waist, waistDelta?.waist),
            thighs = getDeltaValue(actualVolume.thighs, thighsDelta?.thighs)
        )
    }

    /**
     * Null deltas count as zero, so the total is never null and is 0.0 when no part has data.
     */
    fun getDeltaTotal(delta: DeltaModel): Double {
        return (delta.chest ?: 0.0) + (delta.waist ?: 0.0) + (delta.thighs ?: 0.0)
    }

    private fun getHistoryVolumeModels(
        historyVolumes: List<HistoryVolume>
    ): List<HistoryVolumeModel> {
        return historyVolumes.map { historyVolume ->
            getHistoryVolumeModel(historyVolume)
        }
    }

    private fun getHistoryVolumeModel(historyVolume: HistoryVolume): HistoryVolumeModel {
        return HistoryVolumeModel(
            id = historyVolume.id,
            date = historyVolume.date,
            waist = historyVolume.waist,
            chest = historyVolume.chest,
            thighs = historyVolume.thighs
        )
    }

    /**
     * With top 90 and bottom 95 the result is -5. A null top always gives null, and a null bottom
     * returns top itself as the delta.
     */
    private fun getDeltaValue(top: Double?, bottom: Double?): Double? {
        return when {
            top == null -> null
            bottom != null -> top - bottom
            else -> top
        }
    }
}
