/*
 * Drives the medical-indication tab of the exercise exclusion screen: it reads the indications
 * when the view first attaches, shows them as list rows, records each tick, and sends the ticked
 * state when the user saves. Two maps hold the state: initial is the snapshot as read, and
 * indications is the working copy that the ticks change. The save button is enabled only while the
 * two maps differ. Every request shows the loading state first and, on failure, a message whose
 * button repeats the same request.
 */
package com.welvivex.excludeexercise.ui.screen.tab.medical

import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.view.StateView
import com.welvivex.excludeexercise.api.ExcludeByMedicalIndicationGetUseCase
import com.welvivex.excludeexercise.api.ExcludeByMedicalIndicationSetUseCase
import com.welvivex.excludeexercise.api.ExcludeExercisesEventUseCase
import com.welvivex.excludeexercise.api.model.ExcludeMedicalIndicationModel
import com.welvivex.excludeexercise.ui.R
import com.welvivex.excludeexercise.ui.mapper.ExcludeExerciseMapper
import com.welvivex.navigation.presentation.InitialParams
import timber.log.Timber
import javax.inject.Inject

@PerPresentation
internal class ExcludeExerciseByMedicalIndicationPresenter @Inject constructor(
    private val excludeByMedicalIndicationGetUseCase: ExcludeByMedicalIndicationGetUseCase,
    private val excludeByMedicalIndicationSetUseCase: ExcludeByMedicalIndicationSetUseCase,
    private val excludeExercisesEventUseCase: ExcludeExercisesEventUseCase,
    private val mapper: ExcludeExerciseMapper
) : BasePresenter<ExcludeExerciseByMedicalIndicationView, InitialParams>() {

    /** The indications as read. */
    private var initial: Map<String, ExcludeMedicalIndicationModel> = emptyMap()

    /** The indications with the user's ticks, by id, in the server's order. */
    private val indications = linkedMapOf<String, ExcludeMedicalIndicationModel>()

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        loadIndications()
    }

    private fun loadIndications() {
        excludeByMedicalIndicationGetUseCase.getExcludeByMedicalIndication()
            .observeOnMainThread()
            .doOnSubscribe { view.showState(StateView.State.Loading) }
            .subscribe({ models ->
                initial = models.associateBy { it.id }
                // The working copy is cleared and refilled from the snapshot, so a repeated load
                // drops earlier ticks and both maps start out equal, which leaves save disabled.
                // associateBy keeps the last model for a repeated id, so each map holds one model
                // per id.
                indications.clear()
                indications.putAll(initial)
                // The mapper gets the working map and onIndicationClick as its callback, which
                // takes a key, a model and the new checked value.
                view.submitList(mapper.getExcludeExerciseByMedicalIndication(indications, ::onIndicationClick))
                view.showState(StateView.State.Content)
                updateSaveButton()
            }, { handleError(it) { loadIndications() } })
            .unsubscribeOnDestroy()
    }

    /**
     * Stores a copy with selected set to the given value rather than toggled, so the same value
     * twice leaves the map unchanged. Example: read {a: unselected}; ticking a gives {a:
     * selected}, which is unequal to initial, so save is enabled; unticking restores equality and
     * disables it again.
     */
    private fun onIndicationClick(key: String, model: ExcludeMedicalIndicationModel, isChecked: Boolean) {
        indications[key] = model.copy(selected = isChecked)
        updateSaveButton()
    }

    /** Save is offered once a tick differs from what was read. */
    private fun updateSaveButton() = view.setSaveEnabled(indications != initial)

    /**
     * Sends the items the mapper derives from the working map. On success it reports the ids of
     * the selected indications and goes back. On failure the retry calls onSaveClick again, which
     * rebuilds the items from the map as it is at that moment.
     */
    fun onSaveClick() {
        excludeByMedicalIndicationSetUseCase.updateExcludeMedical(mapper.getMedicalSaveItems(indications))
            .observeOnMainThread()
            .doOnSubscribe { view.showState(StateView.State.Loading) }
            .subscribe({
                excludeExercisesEventUseCase.trackTrainingsExcludeSave(
                    ExcludeExercisesEventUseCase.MEDICAL,
                    indications.values.filter { it.selected }.map { it.id }
                )
                router.goBack()
            }, { handleError(it) { onSaveClick() } })
            .unsubscribeOnDestroy()
    }

    /**
     * A missing connection gets its own message; every other error the general one. Both retry.
     */
    private fun handleError(throwable: Throwable, retry: () -> Unit) {
        Timber.e(throwable)
        view.showState(
            if (throwable.cause is NoInternetException) {
                StateView.State.Message(
                    R.string.error_no_internet_connection,
                    R.string.satellite_icon,
                    StateView.ButtonAction(R.string.try_again, retry)
                )
            } else {
                StateView.State.Message(
                    R.string.error_smth_went_wrong,
                    R.string.dont_know_women_icon,
                    StateView.ButtonAction(R.string.try_again, retry)
                )
            }
        )
    }
}
