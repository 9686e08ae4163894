/*
 * Binds a weight summary card showing a title, the current weight and a delta. When details exist,
 * it also shows a line chart with goal points, the goal text and start and end dates. Selecting a
 * chart point fills a container with that point's date and weight, and deselecting hides it again.
 * Each bind replaces the chart listener, because the listener captures that bind's unit and date
 * list.
 */
package com.welvivex.profile.ui.screen.profile

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.makeInvisible
import com.welvivex.base.presentation.utils.makeVisible
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.profile.ui.R
import com.welvivex.profile.ui.view.WeightChartDetailsView
import kotlinx.android.extensions.LayoutContainer
import java.text.DecimalFormat

internal class WeightViewHolder(override val containerView: View) : BaseViewHolder<WeightAdapterModel>(containerView),
  LayoutContainer {

  /**
   * Each view is looked up on first access and then cached, so later binds of a recycled holder
   * reuse the same references.
   */
  private val profileWeightChartView by unsafeLazy { containerView.findViewById<WeightChartDetailsView>(R.id.profileWeightChartView) }
  private val profileWeightStartDate by unsafeLazy { containerView.findViewById<TextView>(R.id.profileWeightStartDate) }
  private val profileWeightGoalTextView by unsafeLazy { containerView.findViewById<TextView>(R.id.profileWeightGoalTextView) }
  private val profileWeightEndDate by unsafeLazy { containerView.findViewById<TextView>(R.id.profileWeightEndDate) }
  private val profileWeightTitleTextView by unsafeLazy { containerView.findViewById<TextView>(R.id.profileWeightTitleTextView) }
  private val profileWeightOriginalTextView by unsafeLazy { containerView.findViewById<TextView>(R.id.profileWeightOriginalTextView) }
  private val profileWeightDeltaTextView by unsafeLazy { containerView.findViewById<TextView>(R.id.profileWeightDeltaTextView) }
  private val profileWeightEmptyState by unsafeLazy { containerView.findViewById<Group>(R.id.profileWeightEmptyState) }

  private val profileWeightSelectedDate by unsafeLazy { containerView.findViewById<TextView>(R.id.profileWeightSelectedDate) }
  private val profileWeightSelectedWeight by unsafeLazy { containerView.findViewById<TextView>(R.id.profileWeightSelectedWeight) }
  private val profileWeightChartContainer by unsafeLazy { containerView.findViewById<View>(R.id.profileWeightChartContainer) }

  /**
   * Keeps at most one decimal and drops a trailing zero, so 72.0 prints as "72" and 72.5 prints as
   * "72.5".
   */
  private val zeroFormat = DecimalFormat("0.#")

  @SuppressLint("SetTextI18n")
  override fun bind(item: WeightAdapterModel) {
    val weightUiModel = item.weightUiModel
    val details = weightUiModel.details

    profileWeightTitleTextView.text = weightUiModel.title

    profileWeightOriginalTextView.text = weightUiModel.weight
    profileWeightDeltaTextView.text = weightUiModel.delta

    // The empty state appears only when there are no details. The chart, goal and listener are set
    // only when details exist, and cleared otherwise.
    profileWeightEmptyState.visibleIf { details == null }
    // The let block ends in an assignment and so yields Unit, never null, which means the run
    // branch is taken only when details is null.
    details?.let {
      profileWeightChartView.setOnChartValueSelectedListener(weightUnit = weightUiModel.weightUnitAsString,
          dates = it.datesForPoints)
      profileWeightChartView.setWeightPoints(it.weightPoints, it.goalPoints)
      profileWeightGoalTextView.text = it.goal
    } ?: run {
      // This call resolves to the chart's own one-argument method, which removes the listener so
      // it cannot read dates from an earlier item.
      profileWeightChartView.setOnChartValueSelectedListener(null)
      profileWeightChartView.clear()
      profileWeightGoalTextView.text = null
      // Hides any selection left over from the previous item bound to this recycled view.
      profileWeightChartContainer.makeInvisible()
    }
    // With no details, both dates receive null.
    profileWeightStartDate.setTextOrGone(details?.startDateAsString)
    profileWeightEndDate.setTextOrGone(details?.endDateAsString)
  }

  /**
   * This extension takes named unit and date arguments, so it does not clash with the chart's
   * single-listener method.
   */
  private fun LineChart.setOnChartValueSelectedListener(weightUnit: String, dates: List<String>) {
    setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
      override fun onValueSelected(e: Entry?, h: Highlight?) {
        if (e == null || h == null) return
        // The entry's x value is used as an index into dates, so points must sit at x = 0, 1, 2 in
        // the same order as the list. A fractional x is truncated, and an x outside the list
        // throws.
        profileWeightSelectedDate.text = dates[e.x.toInt()]
        // For example, y = 72.5 with the unit "kg" becomes "72.5 kg".
        profileWeightSelectedWeight.text = String.format(WEIGHT_FORMAT, zeroFormat.format(e.y), weightUnit)
        profileWeightChartContainer.makeVisible()
      }

      override fun onNothingSelected() {
        profileWeightChartContainer.makeInvisible()
      }
    })
  }

  companion object {
    private const val WEIGHT_FORMAT = "%s %s"
  }
}
