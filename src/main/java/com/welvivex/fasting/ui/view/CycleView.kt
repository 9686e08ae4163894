/*
 * Compound view that inflates a cycle layout and renders one of four fasting-cycle states. The
 * caller passes a CycleState to setState, which first sets the visibility of the InProgress-only
 * detail views and then dispatches to a private setter that forwards a matching CycleProgressState
 * to the embedded CycleProgressView. The segment multiplier and click listeners are passed on to
 * child views. Children are looked up by id on every call rather than cached, so the inflation in
 * init must have run before any method here is used.
 */
package com.welvivex.fasting.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.fasting.ui.R

class CycleView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Attaches the layout's children to this view; without it every findViewById below returns null
   * and the first method call on a child throws.
   */
  init {
    View.inflate(context, R.layout.cycle_layout, this)
  }

  fun setState(state: CycleState) {
    // These visibility calls run for every state, so leaving InProgress hides the dates,
    // countdown, finish button and edit icon again; their text is not cleared.
    findViewById<TextView>(R.id.cycleLeftToView).visibleIf { state is CycleState.InProgress }
    findViewById<TextView>(R.id.cyclePeriodStartTitleView).visibleIf { state is CycleState.InProgress }
    findViewById<TextView>(R.id.cyclePeriodStartDateView).visibleIf { state is CycleState.InProgress }
    findViewById<TextView>(R.id.cyclePeriodEndTitleView).visibleIf { state is CycleState.InProgress }
    findViewById<TextView>(R.id.cyclePeriodEndDateView).visibleIf { state is CycleState.InProgress }
    findViewById<Button>(R.id.cycleButtonFinishCycle).visibleIf { state is CycleState.InProgress }
    findViewById<ImageView>(R.id.cycleEditImageView).visibleIf { state is CycleState.InProgress }
    // Exhaustive over the sealed CycleState, so adding a subclass forces a new branch here.
    when (state) {
      is CycleState.NotStarted -> setNotStartedState()
      is CycleState.Planned -> setPlannedState(state.timeToStartFasting)
      is CycleState.InProgress -> setInProgressState(state)
      is CycleState.Finished -> setFinishedState()
    }
  }

  fun setSegmentMultiplier(segmentMultiplier: Float) {
    findViewById<CycleProgressView>(R.id.cycleProgressView).setSegmentMultiplier(segmentMultiplier)
  }

  /**
   * The edit icon and the start-date text share one listener; each call replaces both previous
   * listeners, and the wrapper drops the clicked View.
   */
  fun setOnEditClickListener(listener: () -> Unit) {
    findViewById<ImageView>(R.id.cycleEditImageView).setOnClickListener { listener() }
    findViewById<TextView>(R.id.cyclePeriodStartDateView).setOnClickListener { listener() }
  }

  fun setOnProgressClickListener(listener: () -> Unit) {
    findViewById<CycleProgressView>(R.id.cycleProgressView).setOnClickListener { listener() }
  }

  fun setOnFinishClickListener(listener: () -> Unit) {
    findViewById<Button>(R.id.cycleButtonFinishCycle).setOnClickListener { listener() }
  }

  private fun setNotStartedState() {
    findViewById<CycleProgressView>(R.id.cycleProgressView)
      .setCycleProgressState(CycleProgressView.CycleProgressState.NotStarted)
  }

  private fun setPlannedState(timeLeftToStartFasting: String) {
    findViewById<CycleProgressView>(R.id.cycleProgressView)
      .setCycleProgressState(CycleProgressView.CycleProgressState.Planned(timeLeftToStartFasting))
  }

  /**
   * All strings arrive preformatted, e.g. InProgress("02:10", "13:50", "08:00", "00:00", 0.13f)
   * shows "13:50" as time left and hands "02:10" with 0.13f to the progress view.
   */
  private fun setInProgressState(state: CycleState.InProgress) {
    findViewById<TextView>(R.id.cyclePeriodStartDateView).text = state.fastingStartedAt
    findViewById<TextView>(R.id.cyclePeriodEndDateView).text = state.fastingFinishAt
    findViewById<TextView>(R.id.cycleLeftToView).text = state.timeLeftToEndSegment
    findViewById<CycleProgressView>(R.id.cycleProgressView)
      .setCycleProgressState(
        CycleProgressView.CycleProgressState.InProgress(
          state.timeFromStartSegment,
          state.progress,
        )
      )
  }

  private fun setFinishedState() {
    findViewById<CycleProgressView>(R.id.cycleProgressView)
      .setCycleProgressState(CycleProgressView.CycleProgressState.Finished)
  }

  /**
   * States are ordered NotStarted, Planned, InProgress and Finished, and only Planned and
   * InProgress carry data.
   */
  sealed class CycleState {

    object NotStarted : CycleState()

    data class Planned(
      val timeToStartFasting: String
    ) : CycleState()

    data class InProgress(
      val timeFromStartSegment: String,
      val timeLeftToEndSegment: String,
      val fastingStartedAt: String,
      val fastingFinishAt: String,
      val progress: Float,
    ) : CycleState()

    object Finished : CycleState()
  }
}
