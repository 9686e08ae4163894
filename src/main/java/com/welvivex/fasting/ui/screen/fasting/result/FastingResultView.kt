/*
 * Binds the fasting result screen's widgets to its presenter in both directions, as the passive
 * view half of a presenter pair. initView must run before any user input, because it gives the
 * video player view to the presenter and connects every click and touch handler to a presenter
 * callback. The setters then push presenter-computed values into the layout: texts, disk progress,
 * time bounds and the circular progress arcs. This class does no formatting or calculation; each
 * value arrives already prepared in a FastingResultUiState or as a plain argument.
 */
package com.welvivex.fasting.ui.screen.fasting.result

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.screen.progress.models.FastingResultUiState
import com.welvivex.fasting.ui.screen.progress.models.FastingState
import com.welvivex.fasting.ui.view.DiskView
import com.welvivex.fasting.ui.view.TimeRangeBoundsView
import com.welvivex.fasting.ui.view.fasting.FastingProgressView
import java.lang.ref.WeakReference
import javax.inject.Inject

@PerPresentation
class FastingResultView @Inject constructor() : BaseView<FastingResultPresenter>() {

    /**
     * Registers handlers only; it shows no state, so the setters below must be called separately
     * to fill the screen.
     */
    override fun initView() {
        view.apply {
            findViewById<StyledPlayerView>(R.id.resultsVideoView)
                .let { presenter.setPlayerView(it) }

            findViewById<Button>(R.id.fastingResultGoToButton)
                .setOnClickListener { presenter.onGoToRationClick() }

            findViewById<Button>(R.id.fastingResultExitButton)
                .setOnClickListener { presenter.onExitClick() }

            // The sticker is looked up on each click rather than once, so the handler works only
            // if that view exists at click time.
            findViewById<TextView>(R.id.historyResultStoryButton)
                .setOnClickListener {
                    val sticker = findViewById<View>(R.id.sticker)
                    // A missing sticker silently ignores the click, and the WeakReference keeps
                    // the presenter from holding the view alive after the screen is gone.
                    if (sticker != null) presenter.onStoriesClicked(WeakReference(sticker))
                }

            // The same player view given to the presenter above also gets this listener, so the
            // presenter hears video taps as well.
            findViewById<StyledPlayerView>(R.id.resultsVideoView)
                .setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) presenter.onActionVideoClicked()
                    // Returning false leaves the touch unconsumed, so the player still handles the
                    // gesture, and reacting only to ACTION_DOWN gives one callback per gesture.
                    false
                }
        }
    }

    fun setCongratulationText(text: String) {
        view.findViewById<TextView>(R.id.historyResultCongratTextView).text = text
    }

    /**
     * The progress value is passed straight to DiskView with no range check here.
     */
    fun setCurrentTime(timeProgress: Float) {
        view.findViewById<DiskView>(R.id.fastingDiskDelimiterView).setProgress(timeProgress)
    }

    fun setStartEatButtonVisible(isVisible: Boolean) {
        view.findViewById<View>(R.id.fastingResultGoToButton).isVisible = isVisible
    }


    /**
     * Start and end bounds each receive a time plus a day description, and the four fields are not
     * cross-checked.
     */
    fun showTimes(state: FastingResultUiState) {
        view.apply {
            findViewById<TimeRangeBoundsView>(R.id.fastingTimeStartFrom).setValueText(state.startTime)
            findViewById<TimeRangeBoundsView>(R.id.fastingTimeEndTo).setValueText(state.endTime)
            findViewById<TimeRangeBoundsView>(R.id.fastingTimeStartFrom).setValueDescriptionText(state.startDay)
            findViewById<TimeRangeBoundsView>(R.id.fastingTimeEndTo).setValueDescriptionText(state.endDay)
        }

    }

    fun setDiskState(state: FastingResultUiState) {
        val diskTimeTextView = view.findViewById<TextView>(R.id.fastingDiskTimeTextView)
        val diskTopTextView = view.findViewById<TextView>(R.id.fastingDiskTopTextView)
        // FASTING and PLANNING share the purple_2 colour and differ only in text, while EATING
        // uses gradient_7; any other state leaves the previous top text and colour unchanged.
        when (state.state) {
            FastingState.FASTING -> {
                diskTopTextView.setText(R.string.fasting_top_text)
                diskTopTextView.setTextColor(ContextCompat.getColor(view.context, R.color.purple_2))
            }
            FastingState.EATING -> {
                diskTopTextView.setText(R.string.eating_start_in)
                diskTopTextView.setTextColor(ContextCompat.getColor(view.context, R.color.gradient_7))
            }
            FastingState.PLANNING -> {
                diskTopTextView.setText(R.string.fasting_start_in)
                diskTopTextView.setTextColor(ContextCompat.getColor(view.context, R.color.purple_2))
            }
            else -> {}
        }
        // The time text is updated for every state, including those the when ignores.
        diskTimeTextView.text = state.progressTimeText
    }

    /**
     * Copies three progress values and three start angles into the arcs, pairing each progress
     * with its start angle.
     */
    fun setFastingState(state: FastingResultUiState) {
        view.findViewById<FastingProgressView>(R.id.runningCircularProgressBar).let { progressBar ->
            progressBar.setFastingProgress(state.fastingProgress)
            progressBar.setFastingFullProgress(state.fastingFullProgress)
            progressBar.setEatFullProgress(state.eatFullProgress)
            progressBar.setFastingStartAngle(state.fastingStartAngle)
            progressBar.setFastingFullStartAngle(state.fastingFullStartAngle)
            progressBar.setEatFullStartAngle(state.eatFullStartAngle)
            // Visibility is set last, after all six values are applied.
            progressBar.isVisible = true
        }
    }
}
