/*
 * Drives a screen where the user picks a training program across several tabs and saves it. On
 * attach, it records an open event and submits every tab as an editable tab with its own request
 * key. It then listens for item picks from the tabs. Each pick updates a private working copy of
 * the items, toggles the save button and pushes the items back to every tab. Saving calls the use
 * case, and only on success does it write the choice into the screen's own params, go back and
 * record the old and new program.
 */
package com.welvivex.trainingprogress.ui.changing

import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.view.StateView
import com.welvivex.trainingprogress.api.TrainingProgressEventUseCase
import com.welvivex.trainingprogress.api.TrainingProgressUseCase
import com.welvivex.trainingprogress.ui.R
import com.welvivex.trainingprogress.ui.models.TrainingProgressInitialParams
import com.welvivex.trainingprogress.ui.models.TrainingProgressItemUiModel
import com.welvivex.trainingprogress.ui.models.TrainingProgressTabInitialParams
import com.welvivex.trainingprogress.ui.models.TrainingProgressUiModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import timber.log.Timber

class TrainingProgressChangingPresenter @Inject constructor(
    private val trainingProgressUseCase: TrainingProgressUseCase,
    private val trainingProgressEventUseCase: TrainingProgressEventUseCase
) : BasePresenter<TrainingProgressChangingView, TrainingProgressInitialParams>() {

    // Working copy of the tabs with copied items, so selection changes here stay local until saved
    private val params: TrainingProgressInitialParams by lazy {
        requireParams().copy(tabs = requireParams().tabs.map {
            when (it) {
                is TrainingProgressTabInitialParams.View -> it.copy(items = it.items.map(TrainingProgressItemUiModel::copy))
                is TrainingProgressTabInitialParams.Edit -> it.copy(items = it.items.map(TrainingProgressItemUiModel::copy))
            }
        })
    }
    /**
     * Captured once on first access in onViewAttached, before any pick changes the copied items,
     * so it keeps the selection the screen opened with.
     */
    private val defaultSelectedModel by lazy { params.current }

    override fun onViewAttached() {
        super.onViewAttached()
        // Reading defaultSelectedModel here also builds params before the tabs are submitted.
        trainingProgressEventUseCase.trackChangeOpen(defaultSelectedModel?.title)
        loadTrainingProgressChanging()
    }

    override fun onStop() {
        trainingProgressEventUseCase.trackChangeClose()
        super.onStop()
    }

    fun onActionBackPressed() {
        router.goBack()
    }

    private fun loadTrainingProgressChanging() {
        // Tab picks arrive under this key, and a null model makes requireNotNull throw.
        router.setFragmentResultListener(
            requestKey = "TrainingProgressTabFragment.REQUEST_KEY",
            listener = { _: String, model: TrainingProgressItemUiModel? -> handleResult(requireNotNull(model)) }
        )
        // Each tab gets the same item lists that params holds, so later flag changes in
        // handleResult touch those same objects.
        view.submitItems(
            items = params.tabs.mapIndexed { index, tabParams ->
                TrainingProgressTabInitialParams.Edit(
                    requestKey = getRequestKey(index),
                    items = tabParams.items
                )
            },
            currentTabIndex = params.currentTabIndex
        )
    }

    fun onSaveClick(model: TrainingProgressItemUiModel) {
        trainingProgressUseCase.setTrainingProgress(model.id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showState(StateView.State.Loading) }
            .subscribe({
                // Success updates requireParams(), not the working copy. All current flags are
                // cleared, then the item with the saved id is marked current.
                requireParams().tabs.forEach { tabParams -> tabParams.items.forEach { it.current = false } }
                requireParams().tabs.map { it.items }.flatten().find { it.id == model.id }?.current = true
                // The first tab holding a current item becomes the new index, which is -1 if no
                // item matched the id.
                val currentTabIndex = requireParams().tabs.indexOfFirst { tabParams -> tabParams.items.any { it.current } }
                requireParams().currentTabIndex = currentTabIndex
                // trackChangeSaved still reads the working copy's index, which keeps the tab the
                // screen opened on.
                router.goBack()
                trackChangeSaved(model, currentTabIndex)
            }, { handleError(it) { onSaveClick(model) } }).unsubscribeOnDestroy()
    }

    private fun trackChangeSaved(model: TrainingProgressItemUiModel, newTabIndex: Int) {
        val currentTabIndex = params.currentTabIndex
        // isTransition is null when the tab is unchanged, and otherwise tells whether the new tab
        // lies after the old one. For example, going from 1 to 2 gives true and going from 2 to 0
        // gives false.
        trainingProgressEventUseCase.trackChangeSaved(
            oldProgramName = defaultSelectedModel?.title,
            newProgramName = model.title,
            isTransition = if (currentTabIndex != newTabIndex) newTabIndex > currentTabIndex else null
        )
    }

    private fun handleError(throwable: Throwable, callback: () -> Unit) {
        Timber.e(throwable)
        // Branches on the cause, not the throwable itself, so any other cause, including none,
        // gets the generic message. Both buttons run callback, which for saving repeats
        // onSaveClick with the same model.
        val stateMessage = when (throwable.cause) {
            is NoInternetException -> {
                StateView.State.Message(
                    R.string.error_no_internet_connection,
                    R.string.satellite_icon,
                    StateView.ButtonAction(
                        R.string.try_again,
                        callback
                    )
                )
            }
            else -> {
                StateView.State.Message(
                    R.string.error_smth_went_wrong,
                    R.string.dont_know_women_icon,
                    StateView.ButtonAction(
                        R.string.try_again,
                        callback
                    )
                )
            }
        }
        view.showState(stateMessage)
    }

    private fun handleResult(model: TrainingProgressItemUiModel) {
        // The save button shows only when the pick differs by equals from the opening selection,
        // so picking the original again hides it.
        view.showSaveButton(model, isVisible = model != defaultSelectedModel)
        // Clears every flag in the working copy before flagging the pick.
        params.tabs.forEach { tabParams -> tabParams.items.forEach { it.current = false } }
        model.current = true
        // Each tab gets its items under the index key it was submitted with.
        params.tabs.forEachIndexed { index, tabParams ->
            router.setFragmentResult(
                requestKey = getRequestKey(index),
                result = TrainingProgressUiModel(items = tabParams.items)
            )
        }
    }

    /**
     * Index 2 gives TRAINING_PROGRESS_CHANGING_ITEMS_REQUEST_KEY.2. Submitting tabs and sending
     * results must use matching indices.
     */
    private fun getRequestKey(index: Int) = "$ITEMS_REQUEST_KEY.$index"

    companion object {
        private const val ITEMS_REQUEST_KEY = "TRAINING_PROGRESS_CHANGING_ITEMS_REQUEST_KEY"
    }
}
