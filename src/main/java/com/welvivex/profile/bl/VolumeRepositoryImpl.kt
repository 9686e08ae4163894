/*
 * Loads the current volume and the volume history together, maps them into one model and pushes
 * each successful load into a replaying subject. Saving and deleting call the server, track the
 * analytics event, then run that same load so observers see the new history. The returned
 * Completable drops the loaded value and fails if the reload fails, even after the server change
 * went through.
 */
package com.welvivex.profile.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.profile.api.analytics.ProfileEventUseCase
import com.welvivex.profile.api.model.VolumeDetailsModel
import com.welvivex.profile.bl.analytics.mapper.ProfileAnalyticsMapper
import com.welvivex.profile.bl.api.VolumeService
import com.welvivex.profile.bl.mapper.VolumeMapper

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

import javax.inject.Inject

@PerDomain
class VolumeRepositoryImpl @Inject constructor(
    private val volumeService: VolumeService,
    private val volumeMapper: VolumeMapper,
    private val profileEventUseCase: ProfileEventUseCase,
    private val volumeMeasurementsRepository: VolumeMeasurementsRepository,
    private val profileAnalyticsMapper: ProfileAnalyticsMapper
) : VolumeRepository {

    /**
     * Empty until the first load succeeds.
     */
    private val detailsSubject = BehaviorSubject.create<VolumeDetailsModel>()

    /**
     * Both requests must succeed; on failure the subject keeps the previous details.
     */
    override fun getVolumeDetails(): Single<VolumeDetailsModel> {
        return Single.zip(
            volumeService.getCurrentVolume(),
            volumeService.getHistoryVolumes()
        ) { volume, history -> volumeMapper.getVolumeDetailsModel(volume, history) }
            .subscribeOn(Schedulers.io())
            .doOnSuccess { detailsSubject.onNext(it) }
    }

    /**
     * New observers get the last loaded details at once; load errors never reach them.
     */
    override fun observeVolumes(): Observable<VolumeDetailsModel> = detailsSubject

    /**
     * The draft is read when this is called. It is tracked and cleared once the server took it,
     * then the details are reloaded.
     */
    override fun saveMeasurements(): Completable {
        // Read at call time, not at subscription; the same snapshot is sent and later feeds the
        // event.
        val measurements = volumeMeasurementsRepository.getMeasurements()
        return volumeService.saveVolumes(volumeMapper.getVolumeRequestModel(measurements))
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                // Both run only after the server completes, so a failed save keeps the draft; the
                // event uses the snapshot, not the draft being cleared next.
                profileEventUseCase.trackVolumesAdd(profileAnalyticsMapper.getVolumeAddEvent(measurements))
                volumeMeasurementsRepository.clearMeasurements()
            }
            .andThen(getVolumeDetails())
            .ignoreElement()
    }

    /**
     * The delete event is built from the cached history, when it holds the entry.
     */
    override fun deleteSizes(id: String): Completable {
        return volumeService.deleteVolumeHistory(id)
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                // Runs before the reload, so the cached history still holds the deleted entry;
                // with no details loaded yet, no event is sent.
                detailsSubject.value?.volumes?.firstOrNull { it.id == id }?.let { volume ->
                    profileEventUseCase.trackVolumesDelete(profileAnalyticsMapper.getVolumeDeleteEvent(volume))
                }
            }
            .andThen(getVolumeDetails())
            .ignoreElement()
    }
}
