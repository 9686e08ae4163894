/*
 * Implements five volume use case interfaces by forwarding each call unchanged to one of two
 * repositories, with no logic of its own; the order and threading rules are those of the
 * repositories.
 */
package com.welvivex.profile.bl

import com.welvivex.profile.api.VolumeDeleteUseCase
import com.welvivex.profile.api.VolumeMeasurementsAddUseCase
import com.welvivex.profile.api.VolumeMeasurementsGetUseCase
import com.welvivex.profile.api.VolumeSaveUseCase
import com.welvivex.profile.api.VolumesGetUseCase
import com.welvivex.profile.api.model.VolumeDetailsModel
import com.welvivex.profile.api.model.VolumeType

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

/**
 * Server calls go to volumeRepository, draft edits to volumeMeasurementsRepository.
 */
class VolumeInteractor @Inject constructor(
    private val volumeRepository: VolumeRepository,
    private val volumeMeasurementsRepository: VolumeMeasurementsRepository
) : VolumesGetUseCase, VolumeSaveUseCase, VolumeDeleteUseCase, VolumeMeasurementsAddUseCase,
    VolumeMeasurementsGetUseCase {

    override fun getVolumeDetails(): Single<VolumeDetailsModel> = volumeRepository.getVolumeDetails()

    override fun observeVolumes(): Observable<VolumeDetailsModel> = volumeRepository.observeVolumes()

    /**
     * Sends the draft as it is at this call; on success the draft is cleared and the details
     * reloaded, so observeVolumes emits the new history.
     */
    override fun saveMeasurements(): Completable = volumeRepository.saveMeasurements()

    /**
     * Replaces the draft time and marks it changed; a clear after a successful save resets both.
     */
    override fun addMeasurementTime(timestamp: Long) = volumeMeasurementsRepository.editMeasurementTime(timestamp)

    override fun deleteSizes(id: String): Completable = volumeRepository.deleteSizes(id)

    /**
     * A null volume drops that type from the draft, and the changes listener then hears whether
     * any value is left.
     */
    override fun addMeasurement(volumesType: VolumeType, volume: Double?) =
        volumeMeasurementsRepository.addMeasurement(volumesType, volume)

    override fun setHasChangesListener(listener: (Boolean) -> Unit) =
        volumeMeasurementsRepository.setHasChangesListener(listener)

    /**
     * Exactly one of the two callbacks runs, synchronously, on the caller's thread.
     */
    override fun validateMeasurements(success: () -> Unit, error: (VolumeType) -> Unit) =
        volumeMeasurementsRepository.validateMeasurements(success, error)

    /**
     * The callback runs at once with whether the draft holds any value; an edited time alone
     * counts as no change.
     */
    override fun hasNotSavedMeasurements(callback: (Boolean) -> Unit) =
        volumeMeasurementsRepository.hasNotSavedMeasurements(callback)
}
