/*
 * Runs the exercises tab. It loads the groups once the view first attaches, keeps the exercises as
 * read in initial and the user's ticks in groups, and rebuilds the list from groups and the search
 * query. After a load or a tick it recomputes Save and the warning. On save it sends the changes
 * worked out from initial and groups, tracks the selected ids and goes back. Both load and save
 * errors go through handleError, with a retry that repeats the same call.
 */
package com.welvivex.excludeexercise.ui.screen.tab.exercise

import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.view.StateView
import com.welvivex.excludeexercise.api.ExcludeByExerciseGetUseCase
import com.welvivex.excludeexercise.api.ExcludeByExerciseSetUseCase
import com.welvivex.excludeexercise.api.ExcludeExercisesEventUseCase
import com.welvivex.excludeexercise.ui.R
import com.welvivex.excludeexercise.ui.mapper.ExcludeExerciseMapper
import com.welvivex.excludeexercise.ui.model.ExcludeExerciseGroupUiModel
import com.welvivex.excludeexercise.ui.model.ExcludeExerciseUiModel
import com.welvivex.navigation.presentation.InitialParams
import timber.log.Timber
import javax.inject.Inject

@PerPresentation
class ExcludeExerciseByExercisePresenter @Inject internal constructor(
    private val excludeByExerciseGetUseCase: ExcludeByExerciseGetUseCase,
    private val excludeByExerciseSetUseCase: ExcludeByExerciseSetUseCase,
    private val excludeExercisesEventUseCase: ExcludeExercisesEventUseCase,
    private val mapper: ExcludeExerciseMapper
) : BasePresenter<ExcludeExerciseByExerciseView, InitialParams>() {

    /** The exercises as read, before the user's ticks. */
    private var initial: List<ExcludeExerciseUiModel> = emptyList()

    /** The groups with the user's ticks, by group id, in the server's order. */
    private val groups = linkedMapOf<String, ExcludeExerciseGroupUiModel>()

    /**
     * null means no filter.
     */
    private var query: String? = null

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        loadExercises()
    }

    /**
     * Loading shows on subscribe; on success the state is filled before Content shows and the
     * controls update.
     */
    private fun loadExercises() {
        excludeByExerciseGetUseCase.getExcludeByExercise()
            .observeOnMainThread()
            .doOnSubscribe { view.showState(StateView.State.Loading) }
            .subscribe({ models ->
                val items = mapper.getExercisesItems(models)
                // Flattened across groups, so the comparison on save does not depend on grouping.
                initial = items.flatMap { it.exercises }
                // Cleared first, so a retry or reload does not keep groups the server no longer
                // sends.
                groups.clear()
                // A duplicate group id keeps the later group in the earlier group's place, because
                // a linked map keeps the first insertion order.
                items.forEach { groups[it.id] = it }
                showExercises()
                view.showState(StateView.State.Content)
                updateControls()
            }, { handleError(it) { loadExercises() } })
            .unsubscribeOnDestroy()
    }

    fun onTextChanged(text: String?) {
        // "  squat " becomes "squat", while "   " and null both become null.
        query = text?.trim()?.takeIf { it.isNotEmpty() }
        showExercises()
    }

    private fun showExercises() {
        // Built from groups each time, so a filter change keeps the ticks; the rows report clicks
        // through onExerciseClick.
        view.submitList(mapper.getExcludeExerciseByExercise(query, groups.values.toList(), ::onExerciseClick))
    }

    private fun onExerciseClick(group: ExcludeExerciseGroupUiModel, exercise: ExcludeExerciseUiModel, isChecked: Boolean) {
        // Uses the map's current copy, not the group that was passed. Rows are not rebuilt after a
        // click, so a passed group can be stale: tick A, then B in the same group, and copying the
        // passed group would drop A. getValue throws when the id is not in the map.
        val current = groups.getValue(group.id)
        groups[group.id] = current.copy(
            exercises = current.exercises.map { if (it.id == exercise.id) it.copy(selected = isChecked) else it }
        )
        // The list is not resubmitted here; only Save and the warning are recomputed.
        updateControls()
    }

    /**
     * Save is offered once a tick differs from what was read; the warning shows while any exercise
     * is excluded.
     */
    private fun updateControls() {
        view.setSaveEnabled(mapper.getExercisesSaveItems(initial, groups).isNotEmpty())
        view.showWarning(groups.values.any { group -> group.exercises.any { it.selected } })
    }

    fun onSaveClick() {
        // Computed at tap time; a retry calls onSaveClick again and recomputes from the same
        // state.
        val items = mapper.getExercisesSaveItems(initial, groups)
        excludeByExerciseSetUseCase.updateExcludeExercises(items)
            .observeOnMainThread()
            .doOnSubscribe { view.showState(StateView.State.Loading) }
            .subscribe({
                // Sends every exercise that is selected now, not just the changed ones; groups
                // with A ticked and B unticked send ["A"].
                excludeExercisesEventUseCase.trackTrainingsExcludeSave(
                    ExcludeExercisesEventUseCase.EXERCISES,
                    groups.values.flatMap { it.exercises }.filter { it.selected }.map { it.id }
                )
                // Leaves only after the server has accepted the save.
                router.goBack()
            }, { handleError(it) { onSaveClick() } })
            .unsubscribeOnDestroy()
    }

    /**
     * A missing connection gets its own message; every other error the general one. Both retry.
     */
    private fun handleError(throwable: Throwable, retry: () -> Unit) {
        Timber.e(throwable)
        // The no-internet message needs NoInternetException as the cause, so one thrown directly
        // gets the general message.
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
