/*
 * Serves photo-progress details by combining the profile and photo-progress services with the
 * measurements draft, and keeps the latest details in a BehaviorSubject. Each server fetch zips
 * profile and progress, maps them with the current draft and pushes the result into the subject.
 * Draft edits submit an updated copy of the stored details. Saving uploads the draft photos as
 * multipart parts with a formatted date, records analytics, then refetches with the draft cleared.
 */
package com.welvivex.profile.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.rx.submitSelfValue
import com.welvivex.profile.api.analytics.ProfileEventUseCase
import com.welvivex.profile.api.model.PhotoProgressDetails
import com.welvivex.profile.api.model.PhotoType
import com.welvivex.profile.bl.analytics.mapper.ProfileAnalyticsMapper
import com.welvivex.profile.bl.api.PhotoProgressService
import com.welvivex.profile.bl.api.ProfileService
import com.welvivex.profile.bl.mapper.PhotoProgressMapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@PerDomain
@Suppress("LongParameterList")
internal class PhotoProgressRepositoryImpl @Inject constructor(
    private val profileService: ProfileService,
    private val photoProgressService: PhotoProgressService,
    private val dateFormatUtils: DateFormatUtils,
    private val photoProgressMapper: PhotoProgressMapper,
    private val profileEventUseCase: ProfileEventUseCase,
    private val photoProgressMeasurementsRepository: PhotoProgressMeasurementsRepository,
    private val profileAnalyticsMapper: ProfileAnalyticsMapper
) : PhotoProgressRepository {

    /**
     * Form-data part name for each PhotoType, the media type of every upload, and the file-name
     * pattern filled with a formatted date.
     */
    companion object {
        private const val PHOTO_FRONT_PART_NAME = "photo"
        private const val PHOTO_SIDE_PART_NAME = "photo_profile"
        private const val PHOTO_BACK_PART_NAME = "photo_back"
        private const val PHOTO_PARSE_TYPE = "image/jpg"
        private const val FORMAT_MEASUREMENT_NAME = "%s_measurement.jpg"
    }

    /**
     * Replays its latest details to each new observer; every successful server fetch refills it.
     */
    private val progressDetailsSubject = BehaviorSubject.create<PhotoProgressDetails>()

    override fun observePhotoProgressDetails(): Observable<PhotoProgressDetails> {
        return progressDetailsSubject
            .observeOn(Schedulers.io())
    }

    override fun getPhotoProgressDetails(): Single<PhotoProgressDetails> {
        // Passing false keeps the draft, so the mapped details still include photos that were
        // attached but not yet saved.
        return getPhotoProgressFromServer(false)
    }

    override fun savePhotoProgress(): Completable {
        // The photo parts and the date body are built when this method is called, not on
        // subscription, so the draft as it stands now is what gets uploaded.
        return photoProgressService.savePhotoProgress(
            data = getMeasurementsMultipart(),
            date = dateFormatUtils.getPhotoProgressTimeToSend(
                photoProgressMeasurementsRepository.getPhotoProgressMeasurements().measurementTime
            ).toRequestBody(MultipartBody.FORM)
        )
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                // This reads the draft before the refetch below clears it; if it ran after the
                // refetch, the event would describe an empty default draft.
                profileEventUseCase.trackAddProgress(
                    profileAnalyticsMapper.getProgressAddEvent(
                        photoProgressMeasurementsRepository.getPhotoProgressMeasurements()
                    )
                )
            }
            .andThen(getPhotoProgressFromServer(true))
            .ignoreElement()
    }

    override fun attachPhotoFilePath(path: String, type: PhotoType) {
        // The lambda updates the measurements repository first and then copies its values into the
        // details. Saving is offered only when at least one preview has a non-null photo.
        progressDetailsSubject.submitSelfValue { details ->
            photoProgressMeasurementsRepository.addMeasurement(path, type)
            val photoProgressMeasurements =
                photoProgressMeasurementsRepository.getPhotoProgressMeasurements()

            details.copy(
                measurementTime = photoProgressMeasurements.measurementTime,
                saveChangesAvailable = photoProgressMeasurements.previews.any { it.photo != null },
                measurements = photoProgressMeasurements.previews
            )
        }
    }

    override fun deletePhotoProgress(id: String, source: String): Completable {
        // The deleted entry is looked up in the cached details for analytics, which has to happen
        // before the refetch replaces them.
        return photoProgressService.deletePhotoProgress(id).doOnComplete {
            if (progressDetailsSubject.hasValue()) {
                // first throws if no cached entry has this id, and that error fails the returned
                // Completable before the refetch runs.
                val progress = requireNotNull(progressDetailsSubject.value!!.progress.first { it.id == id })
                val event = profileAnalyticsMapper.getProgressDeleteEvent(progress, source)
                profileEventUseCase.trackProgressDelete(event)
            }
        }.andThen(getPhotoProgressFromServer(false)).ignoreElement().subscribeOn(Schedulers.io())
    }

    override fun setPhotoProgressBefore(id: String): Completable {
        return photoProgressService.setPhotoProgressBefore(id).subscribeOn(Schedulers.io())
    }

    override fun hasNotSavedMeasurements(callback: (Boolean) -> Unit) {
        photoProgressMeasurementsRepository.hasNotSavedMeasurements(callback)
    }

    override fun addMeasurementTime(timestamp: Long) {
        progressDetailsSubject.submitSelfValue {
            // Only the time reaches the details; the draft additionally records that the time was
            // changed.
            photoProgressMeasurementsRepository.editMeasurementTime(timestamp)
            it.copy(measurementTime = timestamp)
        }
    }

    override fun clearMeasurements() {
        photoProgressMeasurementsRepository.clearMeasurements()
    }

    /**
     * Fails if either request fails. With clearCurrent true, the draft is reset inside the zipper
     * only after both responses arrive, so a failed refetch leaves the draft untouched.
     */
    private fun getPhotoProgressFromServer(clearCurrent: Boolean): Single<PhotoProgressDetails> {
        return Single.zip(
            profileService.getProfile(),
            photoProgressService.getPhotoProgress()
        ) { profile, photoProgress ->
            if (clearCurrent) {
                photoProgressMeasurementsRepository.clearMeasurements()
            }
            photoProgressMapper.getPhotoProgressModels(
                photoProgress,
                profile.sex,
                profile.weightUnit,
                photoProgressMeasurementsRepository.getPhotoProgressMeasurements()
            )
        }.subscribeOn(Schedulers.io())
            .doOnSuccess { photoProgress ->
                progressDetailsSubject.onNext(photoProgress)
            }
    }

    private fun getMeasurementsMultipart(): List<MultipartBody.Part> {
        // Previews whose photo is null or blank are skipped. For example, FRONT at /a.jpg plus
        // SIDE with null yields a single part named photo.
        return photoProgressMeasurementsRepository.getPhotoProgressMeasurements().previews.mapNotNull { preview ->
            val formDataPartName =
                when (preview.type) {
                    PhotoType.FRONT -> {
                        PHOTO_FRONT_PART_NAME
                    }
                    PhotoType.SIDE -> {
                        PHOTO_SIDE_PART_NAME
                    }
                    PhotoType.BACK -> {
                        PHOTO_BACK_PART_NAME
                    }
                }
            val photoPath = preview.photo
            if (photoPath.isNullOrBlank()) {
                null
            } else {
                createPhotoFormData(formDataPartName, File(photoPath))
            }
        }
    }

    private fun createPhotoFormData(formDataPartName: String, file: File): MultipartBody.Part {
        // The uploaded file name comes from the current time formatted by getProfileDate, not from
        // the file on disk.
        val name = String.format(
            FORMAT_MEASUREMENT_NAME,
            dateFormatUtils.getProfileDate(System.currentTimeMillis())
        )
        return MultipartBody.Part.createFormData(
            formDataPartName,
            name,
            file.asRequestBody(PHOTO_PARSE_TYPE.toMediaTypeOrNull())
        )
    }
}
