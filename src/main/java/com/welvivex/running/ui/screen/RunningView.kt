/*
 * Binds the running screen layout to RunningPresenter: button taps become presenter actions, and
 * showState renders a RunningUiModel. Rendering toggles which of the three bottom containers is
 * visible and sets the texts of the other views. Finishing a run first asks for confirmation in a
 * dialog, and only its positive button calls runningFinishAction. While idle, the progress view
 * itself becomes the start button.
 */
package com.welvivex.running.ui.screen

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.view.View
import androidx.core.view.isVisible
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.dialog.AlertDialog
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.running.ui.R
import com.welvivex.running.ui.screen.model.RunningUiModel
import com.welvivex.running.ui.view.RunningProgressLargeView
import javax.inject.Inject

@PerPresentation
class RunningView @Inject constructor() : BaseView<RunningPresenter>() {

    override fun onViewCreated(savedInstanceState: Bundle?) {
        super.onViewCreated(savedInstanceState)

        view.findViewById<Button>(R.id.connectFitButton).setOnClickListener {
            presenter.connectFitAction()
        }

        // Finishing needs confirmation. The negative button has an empty handler, so cancelling
        // changes nothing in the presenter.
        view.findViewById<Button>(R.id.runningFinishButton).setOnClickListener {
            AlertDialog.Builder(requireView().context)
                .setTitle(R.string.running_finish_dialog_title)
                .setButtonPositive(R.string.running_finish_dialog_yes) { dialog, _ ->
                    dialog.dismiss()
                    presenter.runningFinishAction()
                }
                .setButtonNegative(R.string.running_finish_dialog_cancel) { _, _ -> }
                .show()
        }
    }

    /**
     * Looks up every view on each call, then applies either the Idle or the Running layout.
     */
    fun showState(state: RunningUiModel) {
        val progressView = view.findViewById<RunningProgressLargeView>(R.id.runningProgressView)
        val errorTextView = view.findViewById<TextView>(R.id.errorTextView)
        val goalTextView = view.findViewById<TextView>(R.id.goalTextView)
        val connectFitContainer = view.findViewById<View>(R.id.bottomConnectFitContainer)
        val idleContainer = view.findViewById<View>(R.id.bottomIdleContainer)
        val runningContainer = view.findViewById<View>(R.id.bottomRunningContainer)
        val stepsCountTextView = view.findViewById<TextView>(R.id.stepsCount)

        when(state) {
            is RunningUiModel.Idle -> {
                progressView.setState(state.runningProgressState)
                // The progress view is disabled until fit is connected.
                progressView.isEnabled = state.fitConnected
                // INVISIBLE hides the error but keeps its space, so the layout does not shift
                // between states.
                errorTextView.visibility = View.INVISIBLE

                goalTextView.text = state.goal

                // Exactly one of the connect-fit and idle containers shows, based on fitConnected,
                // and the running container is hidden.
                connectFitContainer.isVisible = !state.fitConnected
                idleContainer.isVisible = state.fitConnected
                runningContainer.isVisible = false

                // Tapping the progress view starts a run only when fit is connected.
                if (state.fitConnected) {
                    progressView.setOnClickListener { presenter.runningStartAction() }
                }

                view.findViewById<TextView>(R.id.bottomIdleTextView).text = state.hint
            }
            is RunningUiModel.Running -> {
                progressView.setState(state.runningProgressState)
                progressView.isEnabled = true

                // The error may be null, which leaves an empty text; the view is still made
                // visible.
                errorTextView.text = state.error
                errorTextView.visibility = View.VISIBLE


                goalTextView.text = state.goal

                connectFitContainer.isVisible = false
                idleContainer.isVisible = false
                runningContainer.isVisible = true

                stepsCountTextView.text = state.stepsCount

                // Swaps in an empty listener, so tapping the progress view during a run no longer
                // starts one.
                progressView.setOnClickListener {  }
            }
        }
    }
}
