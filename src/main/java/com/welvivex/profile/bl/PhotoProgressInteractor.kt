/*
 * Exposes photo-progress operations through six use-case interfaces, all backed by one injected
 * PhotoProgressRepository. Every method passes its arguments on unchanged and returns whatever the
 * repository returns. Threading, the cached details and the measurement draft therefore all live
 * in the repository. Reads come back as a one-shot Single or an ongoing Observable, while save,
 * delete and set-before return Completables.
 */
package com.welvivex.profile.bl

import com.welvivex.profile.api.PhotoProgressDeleteUseCase
import com.welvivex.profile.api.PhotoProgressGetUseCase
import com.welvivex.profile.api.PhotoProgressMeasurementsClearUseCase
import com.welvivex.profile.api.PhotoProgressMeasurementsGetUseCase
import com.welvivex.profile.api.PhotoProgressSaveUseCase
import com.welvivex.profile.api.PhotoProgressSetBeforeUseCase
import com.welvivex.profile.api.model.PhotoProgressDetails
import com.welvivex.profile.api.model.PhotoType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

internal class PhotoProgressInteractor @Inject constructor(
    private val photoProgressRepository: PhotoProgressRepository
) : PhotoProgressGetUseCase, PhotoProgressSaveUseCase, PhotoProgressDeleteUseCase,
    PhotoProgressSetBeforeUseCase, PhotoProgressMeasurementsClearUseCase,
    PhotoProgressMeasurementsGetUseCase {

    override fun getPhotoProgressDetails(): Single<PhotoProgressDetails> {
        return photoProgressRepository.getPhotoProgressDetails()
    }

    override fun photoProgressObserveDetails(): Observable<PhotoProgressDetails> {
        return photoProgressRepository.observePhotoProgressDetails()
    }

    override fun savePhotoProgress(): Completable {
        return photoProgressRepository.savePhotoProgress()
    }

    /**
     * Attaching a path and the measurement calls below return nothing, so a caller gets no
     * completion or error signal from them.
     */
    override fun attachPhotoFilePath(path: String, type: PhotoType) {
        return photoProgressRepository.attachPhotoFilePath(path, type)
    }

    override fun deletePhotoProgress(id: String, source: String): Completable {
        return photoProgressRepository.deletePhotoProgress(id, source)
    }

    override fun setPhotoProgressBefore(id: String): Completable {
        return photoProgressRepository.setPhotoProgressBefore(id)
    }

    override fun clearMeasurements() {
        photoProgressRepository.clearMeasurements()
    }

    /**
     * The answer arrives through the callback rather than as a return value, and the interactor
     * adds no threading around it.
     */
    override fun hasNotSavedMeasurements(callback: (Boolean) -> Unit) {
        photoProgressRepository.hasNotSavedMeasurements(callback)
    }

    override fun addMeasurementTime(timestamp: Long) {
        photoProgressRepository.addMeasurementTime(timestamp)
    }
}
