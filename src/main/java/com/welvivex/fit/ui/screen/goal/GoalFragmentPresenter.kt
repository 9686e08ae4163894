/*
 * Loads the goal once, on first attach, and the Fit state and steps on every start. A goal change
 * or a reset goes through its use case and then reloads the goal, so the view shows what storage
 * now holds. Use-case work runs on the IO scheduler and results arrive on the main thread, where
 * goal and openTracked are read and written. The Fit permission result comes back through
 * onActivityResult, which calls recordSteps and then reloads the steps.
 */
package com.welvivex.fit.ui.screen.goal

import android.app.Activity
import android.content.Intent
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.fit.api.GoalRangeEventUseCase
import com.welvivex.fit.api.GoalRangeGetUseCase
import com.welvivex.fit.api.StepGoalGetUseCase
import com.welvivex.fit.api.StepGoalResetUseCase
import com.welvivex.fit.api.StepGoalSetUseCase
import com.welvivex.fit.api.StepsGetUseCase
import com.welvivex.fit.api.StepsPermissionsUseCase
import com.welvivex.fit.api.StepsRecordUseCase
import com.welvivex.fit.api.model.GoalModel
import com.welvivex.fit.ui.mapper.StepsMapper
import com.welvivex.fit.ui.screen.item.HistoryTitleAdapterModel
import com.welvivex.fit.ui.screen.item.StepAdapterModel
import com.welvivex.navigation.presentation.InitialParams
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import timber.log.Timber

/**
 * The steps screen: today's steps against the daily goal, the goal picked from the goal range or
 * reset, and the steps history read from Google Fit (connected from here when it is not yet).
 */
@PerPresentation
class GoalFragmentPresenter @Inject constructor(
    private val stepsGetUseCase: StepsGetUseCase,
    private val stepsPermissionsUseCase: StepsPermissionsUseCase,
    private val stepsRecordUseCase: StepsRecordUseCase,
    private val stepGoalGetUseCase: StepGoalGetUseCase,
    private val stepGoalSetUseCase: StepGoalSetUseCase,
    private val stepGoalResetUseCase: StepGoalResetUseCase,
    private val goalRangeGetUseCase: GoalRangeGetUseCase,
    private val goalRangeEventUseCase: GoalRangeEventUseCase,
    private val stepsMapper: StepsMapper
) : BasePresenter<GoalFragmentView, InitialParams>() {

    /**
     * The goal loaded last. It is null until the first load finishes, and until then onGoalClick
     * does nothing.
     */
    private var goal: GoalModel? = null
    /**
     * Set by trackOpen so that the open event is sent at most once for this presenter.
     */
    private var openTracked = false

    override fun onFirstViewAttached() {
        loadGoal()
    }

    /**
     * The steps are read again on every start: they grow while the user is away from the screen.
     */
    override fun onStart() {
        super.onStart()
        loadSteps()
    }

    fun onActionBackPressed() {
        router.goBack()
    }

    fun onConnectFitClick() {
        // The permission request needs a live activity; if the weak reference has been cleared,
        // the click does nothing.
        activityWeakReference.get()?.let { stepsPermissionsUseCase.requestFitPermissions(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an answer to the Fit permission request with RESULT_OK goes on; any other code, or
        // a cancel, leaves the screen unchanged.
        if (requestCode != StepsPermissionsUseCase.GOOGLE_FIT_PERMISSION_CODE || resultCode != Activity.RESULT_OK) return
        // The steps are loaded again only after recordSteps completes; if it fails, the error is
        // only logged.
        stepsRecordUseCase.recordSteps()
            .subscribeOnIo()
            .observeOnMainThread()
            .subscribe({ loadSteps() }, Timber::e)
            .unsubscribeOnDestroy()
    }

    fun onGoalClick() {
        // The picker opens with the current goal checked, so it waits for a loaded goal.
        val current = goal ?: return
        goalRangeGetUseCase.getGoalRange()
            .subscribeOnIo()
            .observeOnMainThread()
            .subscribe({ range -> view.showGoalPicker(range, current.value) }, Timber::e)
            .unsubscribeOnDestroy()
    }

    fun onGoalSelected(value: Int) {
        // The old value is read before saving, so the event gets both values; old is null if no
        // goal has been loaded yet.
        val old = goal?.value
        stepGoalSetUseCase.saveGoal(value)
            .subscribeOnIo()
            .observeOnMainThread()
            .subscribe({
                // Tracked only after the save completes; loadGoal then refreshes the value and the
                // reset button.
                goalRangeEventUseCase.trackStepsChangeGoal(old, value)
                loadGoal()
            }, Timber::e)
            .unsubscribeOnDestroy()
    }

    fun onResetClick() {
        stepGoalResetUseCase.reset()
            .subscribeOnIo()
            .observeOnMainThread()
            .subscribe({
                // The event follows a completed reset, and loadGoal then shows the goal as it now
                // reads.
                goalRangeEventUseCase.trackStepsRevertedGoal()
                loadGoal()
            }, Timber::e)
            .unsubscribeOnDestroy()
    }

    private fun loadGoal() {
        stepGoalGetUseCase.getStepGoal()
            .subscribeOnIo()
            .observeOnMainThread()
            .subscribe({ model ->
                goal = model
                // resetAvailable decides whether the reset button is visible.
                view.showGoal(model.value, model.resetAvailable)
            }, Timber::e)
            .unsubscribeOnDestroy()
    }

    /**
     * Without Google Fit access only the connect button shows. Today's total fails when Fit has
     * no steps for today yet, which shows as none.
     */
    private fun loadSteps() {
        // The permission check needs the activity; without one, nothing is shown or tracked.
        val activity = activityWeakReference.get() ?: return
        val connected = stepsPermissionsUseCase.checkReadFitPermissions(activity)
        view.showFitConnected(connected)
        // When Fit is not connected, the open is tracked with no step count and nothing is read
        // from Fit.
        if (!connected) {
            trackOpen(null)
            return
        }
        // zip emits only when both sources succeed. A failed total becomes 0 first, so if Fit has
        // no steps today the screen shows 0 and the open is tracked with 0. A failed history
        // leaves both views as they were and is only logged.
        Single.zip(
            stepsGetUseCase.getDailyTotalStep().map { it.count }.onErrorReturnItem(0),
            stepsGetUseCase.getHistoricalSteps()
        ) { today, history -> today to history }
            .subscribeOnIo()
            .observeOnMainThread()
            .subscribe({ (today, history) ->
                trackOpen(today)
                view.showTodaySteps(today)
                // The list always starts with its title row and then holds one row per mapped
                // step, so an empty history shows only the title.
                val items = mutableListOf<AdapterItemModel>(HistoryTitleAdapterModel())
                stepsMapper.getStepUiModels(history).mapTo(items) { StepAdapterModel(it) }
                view.submitHistory(items)
            }, Timber::e)
            .unsubscribeOnDestroy()
    }

    /** The screen's opening is reported once, with today's steps when Fit has them. */
    private fun trackOpen(today: Int?) {
        // Later calls, from each onStart or after connecting, do nothing.
        if (openTracked) return
        openTracked = true
        goalRangeEventUseCase.trackStepsOpen(today)
    }
}
