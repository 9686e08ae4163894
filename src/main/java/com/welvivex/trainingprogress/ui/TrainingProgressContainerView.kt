/*
 * Shows the training progress container screen's states. It forwards the action bar's back action
 * to the presenter and switches between a state view and one of two progress views. showState sets
 * the state view's visibility, and setProgressViewState picks which progress view to toggle from
 * the type of the params. Lookups go through requireView, so calls need an attached layout.
 */
package com.welvivex.trainingprogress.ui

import android.view.View
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.view.StateView
import com.welvivex.trainingprogress.ui.models.TrainingProgressContainerInitialParams
import javax.inject.Inject

@PerPresentation
class TrainingProgressContainerView @Inject constructor() : BaseView<TrainingProgressContainerPresenter>() {

    /**
     * Action clicks go to the presenter, which decides what going back means.
     */
    override fun initView() {
        super.initView()

        val actionBar = getViewById<ActionBarView>(R.id.actionBarView)

        actionBar.setOnActionClickListener {
            presenter.onActionBackPressed()
        }
    }

    /**
     * Content and Loading both hide the state view and differ only in the progress flag. Any other
     * state shows the state view and hides progress. Example: Loading with Changing params shows
     * progressChangingView and leaves progressView alone.
     */
    fun showState(state: StateView.State, initialParams: TrainingProgressContainerInitialParams) {
        when (state) {
            StateView.State.Content -> {
                getViewById<View>(R.id.stateView).visibility = View.GONE
                setProgressViewState(initialParams, false)
            }
            StateView.State.Loading -> {
                getViewById<View>(R.id.stateView).visibility = View.GONE
                setProgressViewState(initialParams, true)
            }
            else -> {
                val stateView = getViewById<StateView>(R.id.stateView)
                stateView.visibility = View.VISIBLE
                stateView.setState(state)
                setProgressViewState(initialParams, false)
            }
        }
    }

    /**
     * Only the progress view that matches the params type is changed. For params of any other type
     * nothing changes.
     */
    private fun setProgressViewState(initialParams: TrainingProgressContainerInitialParams, isVisible: Boolean) {
        if (initialParams is TrainingProgressContainerInitialParams.Changing) {
            getViewById<View>(R.id.progressChangingView).visibility = if (isVisible) View.VISIBLE else View.GONE
            return
        }

        if (initialParams is TrainingProgressContainerInitialParams.Progress) {
            getViewById<View>(R.id.progressView).visibility = if (isVisible) View.VISIBLE else View.GONE
            return
        }
    }

    // Looks the view up in the attached layout on first access
    private fun <T : View> getViewById(idRes: Int): T =
        unsafeLazy { requireView().findViewById<T>(idRes) }.value
}
