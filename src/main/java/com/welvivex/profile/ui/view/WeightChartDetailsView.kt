/*
 * Shows a weight line chart with a dashed goal line, built on an MPAndroidChart LineChart. The
 * init block switches off zoom, drag, borders, legend, description and the right axis, then styles
 * both axes, so the chart is a static display. setWeightPoints turns both point lists into Entry
 * values, gives each set its own styling and swaps in fresh LineData, with the weight set at index
 * 0 and the goal set at index 1.
 */
package com.welvivex.profile.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.welvivex.base.presentation.utils.dip
import com.welvivex.profile.ui.R
import com.welvivex.profile.ui.screen.profile.model.WeightPoint

class WeightChartDetailsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LineChart(context, attrs, defStyle) {

    companion object {
        private const val CHART_Y_LABEL_COUNT = 3
        private const val CHART_X_LABEL_COUNT = 2
        private const val CHART_LINE_WIDTH = 2f
        private const val CHART_CIRCLE_RADIUS = 4f
        /**
         * This is a val rather than a const because dip is a function call, evaluated once when
         * the companion object is first used.
         */
        private val CHART_DASH_INTERVAL = dip(4).toFloat()
        private const val CHART_Y_TEXT_SIZE = 12f
    }

    init {
        setNoDataTextColor(ContextCompat.getColor(context, R.color.dark_4))
        setNoDataText(resources.getString(R.string.profile_weight_chart_no_data))
        setDrawGridBackground(false)
        setDrawBorders(false)
        setPinchZoom(false)
        setXAxis()
        setYAxis()
        axisRight.isEnabled = false
        legend.isEnabled = false
        description.isEnabled = false
        // With dragging and drag highlighting off, a highlight can only come from a tap, and only
        // the weight set allows one.
        isHighlightPerDragEnabled = false
        isDragEnabled = false
        isDoubleTapToZoomEnabled = false
    }

    fun setWeightPoints(weightPoints: List<WeightPoint>, goalPoints: List<WeightPoint>) {
        // The data is replaced rather than updated; notifyDataSetChanged recomputes axis ranges
        // from the new entries, and invalidate then requests a redraw.
        data = LineData(listOf(getWeight(weightPoints), getGoal(goalPoints)))
        notifyDataSetChanged()
        invalidate()
    }

    private fun getGoal(goalPoints: List<WeightPoint>): LineDataSet {
        val goalEntries = ArrayList<Entry>(goalPoints.size)
        goalPoints.forEach {
            goalEntries.add(Entry(it.x, it.y))
        }
        val dataSet = LineDataSet(goalEntries, null)
        val goalColor = ContextCompat.getColor(context, R.color.orange)
        dataSet.apply {
            // Dash and gap both use CHART_DASH_INTERVAL, giving equal on and off segments that
            // start at phase 0.
            enableDashedLine(CHART_DASH_INTERVAL, CHART_DASH_INTERVAL, 0f)
            setDrawValues(false)
            setDrawCircleHole(true)
            setDrawHighlightIndicators(false)
            setCircleColor(goalColor)
            lineWidth = CHART_LINE_WIDTH
            // Turning off highlighting here keeps taps from selecting goal points, which leaves
            // only the weight line responsive.
            isHighlightEnabled = false
            color = goalColor
            // The hole color equals the circle color, so goal points draw as solid dots and not as
            // rings.
            setCircleHoleColor(goalColor)
        }
        return dataSet
    }

    private fun getWeight(weightPoints: List<WeightPoint>): LineDataSet {
        val weightEntries = ArrayList<Entry>(weightPoints.size)
        weightPoints.forEach {
            weightEntries.add(Entry(it.x, it.y))
        }
        val dataSet = LineDataSet(weightEntries, null)
        val color = ContextCompat.getColor(context, R.color.accent_transparent_2)
        dataSet.apply {
            setDrawCircleHole(true)
            setDrawValues(false)
            setCircleColor(color)
            setDrawFilled(true)
            lineWidth = CHART_LINE_WIDTH
            circleRadius = CHART_CIRCLE_RADIUS
            // A 2 hole inside a 4 radius circle with a separate hole color draws each weight point
            // as a ring.
            circleHoleRadius = 2f
            setCircleHoleColor(ContextCompat.getColor(context, R.color.profile_chart_circle_color))
            setColor(color)
            // The fill under the line uses a gradient drawable; setDrawFilled above must be on for
            // it to appear.
            fillDrawable = ContextCompat.getDrawable(context, R.drawable.chart_background_gradient)

            highLightColor = ContextCompat.getColor(context, R.color.dark_5)
            highlightLineWidth = CHART_LINE_WIDTH
        }
        return dataSet
    }

    private fun setXAxis() {
        xAxis.apply {
            setLabelCount(CHART_X_LABEL_COUNT, true)
            setDrawAxisLine(false)
            setDrawLabels(false)
            setDrawGridLines(false)
            position = XAxis.XAxisPosition.BOTTOM
            textColor = ContextCompat.getColor(context, R.color.dark_4)
        }
    }

    private fun setYAxis() {
        axisLeft.apply {
            // Passing true forces exactly three evenly spaced labels that include the axis minimum
            // and maximum.
            setLabelCount(CHART_Y_LABEL_COUNT, true)
            // INSIDE_CHART draws the labels over the plot area, so they take up no margin on the
            // left.
            setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
            setDrawGridLines(false)
            setDrawAxisLine(false)
            textColor = ContextCompat.getColor(context, R.color.dark_4)
            textSize = CHART_Y_TEXT_SIZE
        }
    }
}
