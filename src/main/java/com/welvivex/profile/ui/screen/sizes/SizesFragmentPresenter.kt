/*
 * Drives the body measurements screen between the volume use cases and SizesFragmentView. Details
 * come from observeVolumes, subscribed in onStart, and each emission rebuilds the figure, the
 * date, the measurement fields and the history. The initial load, save and delete all go through
 * process, which shows progress and turns any failure into a toast. Entered values are handed to
 * VolumeMeasurementsAddUseCase on every field change. The listener set once in onFirstViewAttached
 * enables Save, and back checks for unsaved values before it leaves.
 */
package com.welvivex.profile.ui.screen.sizes

import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.profile.api.VolumeDeleteUseCase
import com.welvivex.profile.api.VolumeMeasurementsAddUseCase
import com.welvivex.profile.api.VolumeMeasurementsGetUseCase
import com.welvivex.profile.api.VolumeSaveUseCase
import com.welvivex.profile.api.VolumesGetUseCase
import com.welvivex.profile.api.analytics.ProfileEventUseCase
import com.welvivex.profile.api.model.HistoryVolumeModel
import com.welvivex.profile.api.model.VolumeDetailsModel
import com.welvivex.profile.api.model.VolumeType
import com.welvivex.profile.ui.R
import com.welvivex.profile.ui.mapper.VolumesUiMapper
import com.welvivex.profileweight.ui.history.HistoryAdapterModel
import com.welvivex.profileweight.ui.history.TitleAdapterModel
import com.welvivex.profileweight.ui.history.model.TitleUiModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import timber.log.Timber

/**
 * Body measurements (chest, waist, thighs): enters new values, saves them and shows the history,
 * whose entries can be deleted. Entered values are kept until saved, or dropped when the user
 * leaves.
 */
@PerPresentation
class SizesFragmentPresenter @Inject constructor(
    private val volumesGetUseCase: VolumesGetUseCase,
    private val volumeSaveUseCase: VolumeSaveUseCase,
    private val volumeDeleteUseCase: VolumeDeleteUseCase,
    private val volumeMeasurementsAddUseCase: VolumeMeasurementsAddUseCase,
    private val volumeMeasurementsGetUseCase: VolumeMeasurementsGetUseCase,
    private val profileEventUseCase: ProfileEventUseCase,
    private val volumesUiMapper: VolumesUiMapper,
    private val dateFormatUtils: DateFormatUtils,
    private val resourceWrapper: ResourceWrapper
) : BasePresenter<SizesFragmentView, InitialParams>() {

    override fun onFirstViewAttached() {
        profileEventUseCase.trackVolumesOpen()
        // A save clears the entries on the network thread, which tells the listener there.
        volumeMeasurementsGetUseCase.setHasChangesListener { hasChanges ->
            AndroidSchedulers.mainThread().scheduleDirect { view.setSaveEnabled(hasChanges) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Saving and deleting reload the details, which arrive here as well.
        volumesGetUseCase.observeVolumes()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showDetails, Timber::e)
            .unsubscribeOnDestroy()
        // Only completion or failure matter here, so ignoreElement drops the fetched value. The
        // details themselves reach the screen through the stream above.
        process(volumesGetUseCase.getVolumeDetails().ignoreElement())
    }

    fun onSaveClick() {
        // Nothing is saved until the entered values pass validation. A failure only shows the
        // value toast and keeps what was entered.
        volumeMeasurementsGetUseCase.validateMeasurements(
            success = { process(volumeSaveUseCase.saveMeasurements()) },
            error = { view.showValueError() }
        )
    }

    /**
     * The answer arrives through a callback, so the method returns true at once. Navigation
     * happens only inside the callback: the dialog when values are unsaved, router.goBack
     * otherwise.
     */
    override fun onBackPressed(): Boolean {
        volumeMeasurementsGetUseCase.hasNotSavedMeasurements { notSaved ->
            if (notSaved) view.showNotSavedDialog() else router.goBack()
        }
        return true
    }

    fun onLeaveWithoutSaving() {
        // Writes null for every VolumeType before going back, so no entered measurement is left
        // pending.
        VOLUME_TYPES.forEach { volumeMeasurementsAddUseCase.addMeasurement(it, null) }
        router.goBack()
    }

    private fun onDeleteClick(id: String) = process(volumeDeleteUseCase.deleteSizes(id))

    /**
     * Wraps a one-off action. The progress bar shows from subscription until the action completes
     * or fails, and an error is logged and shown as a toast. Success needs nothing more, because
     * reloaded details arrive through observeVolumes.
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

    private fun showDetails(details: VolumeDetailsModel) {
        view.showImage(volumesUiMapper.getGenderVolumeImage(details.gender))
        view.showDate(dateFormatUtils.getMeasurementDate(details.measurementTime))
        view.submitMeasurements(
            volumesUiMapper.getVolumeMeasurementUiModels(details.currentVolumes, details.lengthUnit).map { model ->
                VolumeMeasurementAdapterModel(model).apply {
                    // Each details emission builds fresh adapter models, so this callback is
                    // attached again every time. It passes the field's type and value straight to
                    // the use case.
                    onVolumeChanged = { value, type -> volumeMeasurementsAddUseCase.addMeasurement(type, value) }
                }
            }
        )
        view.submitHistory(getHistoryItems(details.volumes))
    }

    private fun getHistoryItems(history: List<HistoryVolumeModel>): List<AdapterItemModel> {
        // With no history, neither the title nor any row is shown.
        if (history.isEmpty()) return emptyList()
        val title = TitleAdapterModel(TitleUiModel(resourceWrapper.getString(R.string.volume_history_title)))
        // The title row comes first. Every entry but the last gets a divider, so three entries get
        // dividers at indices 0 and 1 but not at 2.
        return listOf(title) + history.mapIndexed { index, volume ->
            HistoryAdapterModel(volumesUiMapper.getHistoryUiModel(volume, needDivider = index < history.lastIndex)).apply {
                onHistoryDelete = { onDeleteClick(volume.id) }
            }
        }
    }

    private companion object {
        /**
         * values() builds a new array on each call, so the types are taken once and reused.
         */
        val VOLUME_TYPES = VolumeType.values()
    }
}
