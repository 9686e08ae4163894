/*
 * Runs the photo progress screen. On start it subscribes to the details stream and requests a
 * load, and showDetails rebuilds each emission into one draft item followed by the saved entries,
 * whose click callbacks lead back into this presenter. A side tap records photoType and opens the
 * camera for a result. onActivityResult then attaches the returned file to that side, or applies a
 * make-before or delete result from the image preview. One-shot calls go through process, which
 * shows the progress indicator while they run and an error if they fail.
 */
package com.welvivex.profile.ui.screen.progress

import android.content.Intent
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.camera.ui.screen.CameraActivity
import com.welvivex.camera.ui.screen.capture.CameraCaptureInitialParams
import com.welvivex.camera.ui.screen.capture.PreviewType
import com.welvivex.camera.ui.screen.preview.PreviewInitialParams
import com.welvivex.imagepreview.presentation.ImagePreviewActivity
import com.welvivex.imagepreview.presentation.ImagePreviewInitParams
import com.welvivex.imagepreview.presentation.ImagePreviewResult
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.profile.api.PhotoProgressDeleteUseCase
import com.welvivex.profile.api.PhotoProgressGetUseCase
import com.welvivex.profile.api.PhotoProgressMeasurementsClearUseCase
import com.welvivex.profile.api.PhotoProgressMeasurementsGetUseCase
import com.welvivex.profile.api.PhotoProgressSaveUseCase
import com.welvivex.profile.api.PhotoProgressSetBeforeUseCase
import com.welvivex.profile.api.analytics.ProfileEventUseCase
import com.welvivex.profile.api.analytics.event.ProgressMakeBeforeEvent
import com.welvivex.profile.api.model.PhotoProgressDetails
import com.welvivex.profile.api.model.PhotoProgressModel
import com.welvivex.profile.api.model.PhotoType
import com.welvivex.profile.api.model.PreviewState
import com.welvivex.profile.api.router.ProgressActivityInitialParams
import com.welvivex.profile.ui.mapper.PhotoProgressUiMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

/**
 * Photo progress: the new entry (a photo per side taken with the camera, its date, Save) and the
 * saved entries. An entry opens in the image preview, which shares it and sends back "make
 * before" or "delete"; a swiped entry is deleted at once.
 */
@PerPresentation
class ProgressFragmentPresenter @Inject constructor(
    private val photoProgressGetUseCase: PhotoProgressGetUseCase,
    private val photoProgressSaveUseCase: PhotoProgressSaveUseCase,
    private val photoProgressDeleteUseCase: PhotoProgressDeleteUseCase,
    private val photoProgressSetBeforeUseCase: PhotoProgressSetBeforeUseCase,
    private val photoProgressMeasurementsClearUseCase: PhotoProgressMeasurementsClearUseCase,
    private val photoProgressMeasurementsGetUseCase: PhotoProgressMeasurementsGetUseCase,
    private val profileEventUseCase: ProfileEventUseCase,
    private val photoProgressUiMapper: PhotoProgressUiMapper
) : BasePresenter<ProgressFragmentView, ProgressActivityInitialParams>() {

    /**
     * The side whose photo the camera is taking.
     */
    private var photoType: PhotoType? = null

    /**
     * The saved entries last shown.
     */
    private var progress: List<PhotoProgressModel> = emptyList()

    override fun onFirstViewAttached() {
        profileEventUseCase.trackProgressOpen()
    }

    override fun onStart() {
        super.onStart()
        // Saving, deleting and a new photo emit the details again.
        photoProgressGetUseCase.photoProgressObserveDetails()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showDetails, Timber::e)
            .unsubscribeOnDestroy()
        // ignoreElement drops the loaded details, so the screen shows only what the observed
        // stream delivers. Wrapping the load in process adds the progress indicator and the error
        // display.
        process(photoProgressGetUseCase.getPhotoProgressDetails().ignoreElement())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A failed or cancelled result, or one without data, changes nothing, and the request code
        // is checked only after this.
        if (resultCode != ResultCode.SUCCESS.key || data == null) return
        when (requestCode) {
            CAMERA_REQUEST_CODE -> {
                // The camera returns its PreviewInitialParams under that class's simple name as
                // the extra key.
                val photo = data.getParcelableExtra<PreviewInitialParams>(PreviewInitialParams::class.java.simpleName)
                // photoType is copied into a local so the non-null check holds for the call. If no
                // side was recorded or no photo came back, nothing is attached.
                val type = photoType
                if (photo != null && type != null) photoProgressSaveUseCase.attachPhotoFilePath(photo.filePath, type)
            }
            ImagePreviewActivity.REQUEST_CODE -> {
                // Each preview result is read under its own key and handled only when present.
                data.getParcelableExtra<ImagePreviewResult>(ImagePreviewResult.MakeBefore::class.java.simpleName)
                    ?.let { onMakeBefore(it.progressId) }
                data.getParcelableExtra<ImagePreviewResult>(ImagePreviewResult.Delete::class.java.simpleName)
                    ?.let { onDelete(it.progressId) }
            }
        }
    }

    fun onDateSet(timestamp: Long) = photoProgressSaveUseCase.addMeasurementTime(timestamp)

    /**
     * This returns true at once, so back is always handled here. Leaving happens later, inside the
     * callback: directly when nothing is unsaved, otherwise only after the not-saved dialog.
     */
    override fun onBackPressed(): Boolean {
        photoProgressMeasurementsGetUseCase.hasNotSavedMeasurements { notSaved ->
            if (notSaved) view.showNotSavedDialog() else router.goBack()
        }
        return true
    }

    fun onLeaveWithoutSaving() {
        // The draft is cleared before going back, so the discarded photos are not kept.
        photoProgressMeasurementsClearUseCase.clearMeasurements()
        router.goBack()
    }

    private fun onSideClick(type: PhotoType) {
        // The side is recorded before the camera opens because the camera's result carries only
        // the file path. A second side tap before the result arrives replaces it.
        photoType = type
        router.openForResult(
            CameraActivity,
            CameraCaptureInitialParams(true, PreviewType.PREVIEW_PROGRESS),
            CAMERA_REQUEST_CODE
        )
    }

    private fun onSaveClick() = process(photoProgressSaveUseCase.savePhotoProgress())

    private fun onMakeBefore(id: String) {
        // The event is tracked only when the id is among the last shown entries, but the change is
        // sent either way.
        progress.firstOrNull { it.id == id }?.let {
            profileEventUseCase.trackProgressMakeBefore(ProgressMakeBeforeEvent(Date(it.measurementTime)))
        }
        // andThen starts the reload only after the change completes, and a failure in either part
        // shows the error.
        process(photoProgressSetBeforeUseCase.setPhotoProgressBefore(id).andThen(photoProgressGetUseCase.getPhotoProgressDetails().ignoreElement()))
    }

    /**
     * This serves both the preview's delete result and a row's remove callback, with the same
     * source constant for both.
     */
    private fun onDelete(id: String) =
        process(photoProgressDeleteUseCase.deletePhotoProgress(id, ProfileEventUseCase.PROGRESS_DELETE_SOURCE_HISTORY))

    private fun openPreview(progress: PhotoProgressModel) {
        // Sides without a photo are left out, so an entry with only a front photo previews one
        // image. The title reuses the date text of the history row.
        router.openForResult(
            ImagePreviewActivity,
            ImagePreviewInitParams.ProgressPreview(
                imageUrls = progress.previews.mapNotNull { it.photo },
                title = photoProgressUiMapper.getProgressUiModel(progress, needDivider = false).dateAsString,
                description = photoProgressUiMapper.getPhotoProgressDescription(progress),
                isPhotoBefore = progress.state == PreviewState.BEFORE,
                progressId = progress.id
            ),
            ImagePreviewActivity.REQUEST_CODE
        )
    }

    /**
     * The indicator shows on subscribe and hides when the call completes or fails. An error stops
     * here as a log entry and the error view, and the subscription is tied to the presenter's
     * destroy.
     */
    private fun process(action: Completable) {
        action
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showProgress(true) }
            .doOnTerminate { view.showProgress(false) }
            .subscribe({}, {
                Timber.e(it)
                view.showError()
            }).unsubscribeOnDestroy()
    }

    private fun showDetails(details: PhotoProgressDetails) {
        // progress is stored before the items are built, so onMakeBefore looks up ids among
        // exactly the entries on screen.
        progress = details.progress
        // Each side's callback captures its own type, which onSideClick records before opening the
        // camera.
        val sides = photoProgressUiMapper.getProgressSideUiModels(details.measurements, details.gender).map { side ->
            ProgressSideAdapterModel(side).apply { onSideClickListener = { onSideClick(side.type) } }
        }
        val measurement = MeasurementAdapterModel(
            photoProgressUiMapper.getMeasurementUiModel(sides, details.measurementTime, details.saveChangesAvailable)
        ).apply {
            onSaveChangesClick = ::onSaveClick
            // The picker starts at the draft time of this emission.
            onDateChangeClick = { view.showDatePicker(details.measurementTime) }
        }
        // needDivider is false only for the last entry. With three entries, indices 0 and 1 get a
        // divider and 2 does not. With none, only the draft item is submitted.
        val history: List<AdapterItemModel> = details.progress.mapIndexed { index, progress ->
            HistoryProgressAdapterModel(
                photoProgressUiMapper.getProgressUiModel(progress, needDivider = index < details.progress.lastIndex)
            ).apply {
                onProgressClickListener = { openPreview(progress) }
                onPreviewClickListener = { openPreview(progress) }
                // Removal deletes at once, with no confirmation step.
                onRemoveClickListener = { onDelete(progress.id) }
            }
        }
        // The draft item always comes first, followed by the saved entries in the order of the
        // details.
        view.submitItems(listOf(measurement) + history)
    }

    private companion object {
        /**
         * This tells the camera's result apart from ImagePreviewActivity.REQUEST_CODE in
         * onActivityResult, so the two values must differ.
         */
        const val CAMERA_REQUEST_CODE = 4310
    }
}
