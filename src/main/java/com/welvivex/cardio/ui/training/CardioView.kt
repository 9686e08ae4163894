/*
 * Drives a cardio training screen: it sends button taps to the presenter and redraws the screen
 * from each CardioUiModel it is given. onViewCreated sets the fixed click listeners once and saves
 * the own-goal button's layout label. After that, every showState call picks one bottom container
 * (connect-fit, idle, running or cardio), updates the progress view and title, and rebinds the
 * click listeners that depend on the state. Finishing a session asks for confirmation in a dialog
 * before the presenter is told.
 */
package com.welvivex.cardio.ui.training

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.dialog.AlertDialog
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.cardio.ui.R
import com.welvivex.cardio.ui.model.CardioDuration
import com.welvivex.cardio.ui.model.CardioUiModel
import com.welvivex.cardio.ui.view.CardioProgressLargeView
import javax.inject.Inject

@PerPresentation
class CardioView @Inject constructor() : BaseView<CardioPresenter>() {

    /**
     * Holds the own-goal button's label from the layout so showState can put it back after a
     * custom duration has replaced it. It stays null until onViewCreated runs.
     */
    private var ownGoalDefaultText: CharSequence? = null

    override fun onViewCreated(savedInstanceState: Bundle?) {
        super.onViewCreated(savedInstanceState)

        // This must be read before any showState call writes a formatted duration into this
        // button, or the saved label would be the custom one.
        ownGoalDefaultText = view.findViewById<Button>(R.id.buttonOwnGoal).text

        view.findViewById<Button>(R.id.connectFitButton).setOnClickListener {
            presenter.connectFitAction()
        }

        view.findViewById<Button>(R.id.button30Min).setOnClickListener {
            presenter.on30MinClick()
        }

        view.findViewById<Button>(R.id.button60Min).setOnClickListener {
            presenter.on60MinClick()
        }

        // A new time picker is built on each tap and used to choose a duration. Its hour and
        // minute on a 24-hour clock become the goal, so picking 1:15 passes hour 1 and minute 15
        // to onOwnGoalClick.
        view.findViewById<Button>(R.id.buttonOwnGoal).setOnClickListener {
            val picker =
                MaterialTimePicker.Builder()
                    .setTitleText(view.context.getString(R.string.cardio_select_duration))
                    .setTimeFormat(TimeFormat.CLOCK_24H).setInputMode(
                        MaterialTimePicker.INPUT_MODE_CLOCK).build()

            // The presenter hears only about a confirmed choice. Dismissing the picker leaves the
            // current selection unchanged.
            picker.addOnPositiveButtonClickListener {
                presenter.onOwnGoalClick(picker.hour, picker.minute)
            }

            picker.show(fragmentManager, "MaterialTimePicker.TAG")
        }
    }

    /**
     * Shared by the running and cardio states. The positive button closes the dialog and then
     * calls onFinishClick. The negative button has an empty handler.
     */
    private fun showFinishConfirmDialog() {
        AlertDialog.Builder(requireView().context)
            .setTitle(R.string.running_finish_dialog_title)
            .setButtonPositive(R.string.running_finish_dialog_yes) { dialog, _ ->
                dialog.dismiss()
                presenter.onFinishClick()
            }
            .setButtonNegative(R.string.running_finish_dialog_cancel) { _, _ ->}
            .show()
    }

    /**
     * Views are looked up again on every call. Each branch sets the visibility of all four bottom
     * containers, so exactly one is shown: connect-fit or idle in Idle (chosen by fitConnected),
     * running in Running, cardio in Cardio.
     */
    fun showState(state: CardioUiModel) {
        val progressView = view.findViewById<CardioProgressLargeView>(R.id.cardioProgressView)
        val titleView = view.findViewById<TextView>(R.id.titleTextView)
        val connectFitContainer = view.findViewById<View>(R.id.bottomConnectFitContainer)
        val idleContainer = view.findViewById<View>(R.id.bottomIdleContainer)
        val runningContainer = view.findViewById<View>(R.id.bottomRunningContainer)
        val cardioContainer = view.findViewById<View>(R.id.bottomCardioContainer)

        when (state) {
            is CardioUiModel.Idle -> {
                progressView.setState(state.cardioProgressState)
                // Tapping the progress view stays disabled until a duration has been selected.
                progressView.isEnabled = state.selectedDuration != null
                titleView.setText(state.title)

                connectFitContainer.isVisible = !state.fitConnected
                idleContainer.isVisible = state.fitConnected
                idleContainer.findViewById<TextView>(R.id.bottomIdleTextView).setText(state.description)

                runningContainer.isVisible = false
                cardioContainer.isVisible = false

                val button30Minutes = idleContainer.findViewById<Button>(R.id.button30Min)
                val button60Minutes = idleContainer.findViewById<Button>(R.id.button60Min)
                val buttonOwnGoal = idleContainer.findViewById<Button>(R.id.buttonOwnGoal)

                // The start listener is set only when fitConnected is true. When it is false,
                // whatever listener was last attached to the progress view stays in place.
                if (state.fitConnected) {
                    progressView.setOnClickListener {
                        presenter.onStartClick()
                    }
                }

                // Puts back the saved label in every case except Own, whose branch below writes
                // the chosen duration instead.
                if (state.selectedDuration !is CardioDuration.Own) buttonOwnGoal.text = ownGoalDefaultText
                // Exactly one duration button gets the accent tint and the others get dark_3. For
                // example, Minutes60 highlights only the 60-minute button. With no selection
                // (null), all three are dark_3.
                when (state.selectedDuration) {
                    CardioDuration.Minutes30 -> {
                        button30Minutes.backgroundTintList = ContextCompat.getColorStateList(view.context, R.color.accent)
                        button60Minutes.backgroundTintList = ContextCompat.getColorStateList(view.context, R.color.dark_3)
                        buttonOwnGoal.backgroundTintList = ContextCompat.getColorStateList(view.context, R.color.dark_3)
                    }
                    CardioDuration.Minutes60 -> {
                        button30Minutes.backgroundTintList = ContextCompat.getColorStateList(view.context, R.color.dark_3)
                        button60Minutes.backgroundTintList = ContextCompat.getColorStateList(view.context, R.color.accent)
                        buttonOwnGoal.backgroundTintList = ContextCompat.getColorStateList(view.context, R.color.dark_3)
                    }
                    is CardioDuration.Own -> {
                        button30Minutes.backgroundTintList = ContextCompat.getColorStateList(view.context, R.color.dark_3)
                        button60Minutes.backgroundTintList = ContextCompat.getColorStateList(view.context, R.color.dark_3)
                        // The Own case shows the chosen duration on the button; the other cases
                        // restore the original label.
                        buttonOwnGoal.text = state.selectedDuration.formattedDuration
                        buttonOwnGoal.backgroundTintList = ContextCompat.getColorStateList(view.context, R.color.accent)
                    }
                    null -> {
                        button30Minutes.backgroundTintList = ContextCompat.getColorStateList(view.context, R.color.dark_3)
                        button60Minutes.backgroundTintList = ContextCompat.getColorStateList(view.context, R.color.dark_3)
                        buttonOwnGoal.backgroundTintList = ContextCompat.getColorStateList(view.context, R.color.dark_3)
                    }
                }
            }
            is CardioUiModel.Running -> {
                progressView.setState(state.cardioProgressState)
                progressView.isEnabled = true
                titleView.setText(state.title)

                connectFitContainer.isVisible = false
                idleContainer.isVisible = false

                cardioContainer.isVisible = false

                runningContainer.isVisible = true

                runningContainer.findViewById<TextView>(R.id.stepsCount).setText(state.stepsCount)
                runningContainer.findViewById<TextView>(R.id.goalTextView)
                    .setText(state.selectedTime)

                // setOnClickListener replaces the previous listener, so rebinding on every
                // showState call does not stack handlers.
                runningContainer.findViewById<Button>(R.id.runningFinishButton).setOnClickListener {
                    showFinishConfirmDialog()
                }

                // Replaces the idle start listener with a no-op, so tapping the enabled progress
                // view during a session does nothing.
                progressView.setOnClickListener {
                    // nothing
                }
            }
            is CardioUiModel.Cardio -> {
                progressView.setState(state.cardioProgressState)
                progressView.isEnabled = true
                titleView.setText(state.title)

                connectFitContainer.isVisible = false
                idleContainer.isVisible = false
                runningContainer.isVisible = false
                cardioContainer.isVisible = true

                // The cardio container reuses the ids goalTextView and runningFinishButton.
                // Looking them up inside this container finds its own views rather than the
                // running container's.
                cardioContainer.findViewById<TextView>(R.id.goalTextView)
                    .setText(state.selectedTime)
                cardioContainer.findViewById<TextView>(R.id.cardioHint)
                    .setText(state.description)

                cardioContainer.findViewById<Button>(R.id.runningFinishButton).setOnClickListener {
                    showFinishConfirmDialog()
                }

                progressView.setOnClickListener {
                    // nothing
                }
            }
        }
    }
}
