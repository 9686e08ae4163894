/*
 * Drives the weight screen between the my-data use cases and MyDataFragmentView. Details come from
 * observeMyData, subscribed in onStart, and each emission refills the weigher and the history. The
 * initial load, save and delete go through process, which shows progress and turns failures into a
 * toast. Entered weight and goal go to MyDataSaveUseCase as they change. The listener set in
 * onFirstViewAttached reports which kind of change is pending, so the view can switch its state
 * and Save. Back checks for unsaved entries before it leaves.
 */
package com.welvivex.profileweight.ui.screen.mydata

import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.profile.api.MyDataDeleteUseCase
import com.welvivex.profile.api.MyDataGetUseCase
import com.welvivex.profile.api.MyDataSaveUseCase
import com.welvivex.profile.api.analytics.ProfileEventUseCase
import com.welvivex.profile.api.model.HistoryWeightModel
import com.welvivex.profile.api.model.WeightDetailsModel
import com.welvivex.profile.api.router.MyDataActivityInitialParams
import com.welvivex.profileweight.ui.R
import com.welvivex.profileweight.ui.history.HistoryAdapterModel
import com.welvivex.profileweight.ui.history.TitleAdapterModel
import com.welvivex.profileweight.ui.history.model.TitleUiModel
import com.welvivex.profileweight.ui.mapper.MyDataUiMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import timber.log.Timber

/**
 * Logs a new weight or a goal weight (one at a time), shows the weight history and deletes its
 * entries. Unsaved entries are kept until saved, or dropped when the user leaves.
 */
@PerPresentation
class MyDataFragmentPresenter @Inject constructor(
    private val myDataGetUseCase: MyDataGetUseCase,
    private val myDataSaveUseCase: MyDataSaveUseCase,
    private val myDataDeleteUseCase: MyDataDeleteUseCase,
    private val profileEventUseCase: ProfileEventUseCase,
    private val myDataUiMapper: MyDataUiMapper,
    private val dateFormatUtils: DateFormatUtils,
    private val resourceWrapper: ResourceWrapper
) : BasePresenter<MyDataFragmentView, MyDataActivityInitialParams>() {

    override fun onFirstViewAttached() {
        profileEventUseCase.trackMyDataOpen()
        // A save clears the entries on the network thread, which tells the listener there.
        myDataGetUseCase.setOnTypeChangesListener { type ->
            AndroidSchedulers.mainThread().scheduleDirect { view.setChangesType(type) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Saving and deleting reload the details, which arrive here as well.
        myDataGetUseCase.observeMyData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showDetails, Timber::e)
            .unsubscribeOnDestroy()
        // Only completion or failure matter, so the fetched value is dropped. The details reach
        // the screen through the stream above.
        process(myDataGetUseCase.getMyDataDetails().ignoreElement())
    }

    /**
     * Each edit goes to the use case as it happens; the presenter keeps no copy of the entered
     * values.
     */
    fun onWeightChanged(weight: Double?) = myDataSaveUseCase.addWeight(weight)

    fun onGoalChanged(goal: Double?) = myDataSaveUseCase.addGoal(goal)

    fun onSaveClick() {
        // Validation comes first. On failure it hands back the MyDataChangesType that failed,
        // which picks the goal or weight message in the view. The save is tagged with the source
        // from the screen's initial params.
        myDataGetUseCase.validateMeasurements(
            success = { process(myDataSaveUseCase.saveChanges(requireParams().source)) },
            error = { view.showValueError(it) }
        )
    }

    /**
     * Returns true at once, since the answer comes through the callback. Navigation happens only
     * there: the dialog when entries are unsaved, router.goBack otherwise.
     */
    override fun onBackPressed(): Boolean {
        myDataGetUseCase.hasNotSavedMeasurements { notSaved ->
            if (notSaved) view.showNotSavedDialog() else router.goBack()
        }
        return true
    }

    fun onLeaveWithoutSaving() {
        // Both the weight and the goal are set to null before going back, so neither kind of
        // change is left pending.
        myDataSaveUseCase.addWeight(null)
        myDataSaveUseCase.addGoal(null)
        router.goBack()
    }

    private fun onDeleteClick(id: String) = process(myDataDeleteUseCase.deleteMyData(id))

    /**
     * The progress bar shows from subscription until the action completes or fails. A failure is
     * logged and shown as a toast. On success nothing more is needed, because the details reload
     * through observeMyData.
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

    private fun showDetails(details: WeightDetailsModel) {
        // The weight unit is resolved from a resource id to text here, so the view receives only
        // strings.
        view.showWeigher(
            weight = myDataUiMapper.formatWeightAsString(details.weight),
            goal = myDataUiMapper.getMyGoal(details.goal, details.weightUnit),
            unit = resourceWrapper.getString(myDataUiMapper.getWeightUnitRes(details.weightUnit)),
            date = dateFormatUtils.getMeasurementDate(details.measurementTime),
            goalLeft = myDataUiMapper.getLeftWeightString(details.delta, details.weightUnit)
        )
        view.submitItems(getHistoryItems(details.history))
    }

    private fun getHistoryItems(history: List<HistoryWeightModel>): List<AdapterItemModel> {
        if (history.isEmpty()) return emptyList()
        val title = TitleAdapterModel(TitleUiModel(resourceWrapper.getString(R.string.mydata_history_title)))
        // The title row comes first. Every entry but the last gets a divider, so two entries give
        // a divider only under the first.
        return listOf(title) + history.mapIndexed { index, weight ->
            HistoryAdapterModel(myDataUiMapper.getHistoryUiModel(weight, needDivider = index < history.lastIndex)).apply {
                onHistoryDelete = { onDeleteClick(weight.id) }
            }
        }
    }
}
