/*
 * Stand-in for MPAndroidChart's YAxis (not served): a vertical axis whose labels sit inside or
 * outside the chart.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;

    public void setPosition(YAxisLabelPosition position) { this.position = position; }

    public YAxisLabelPosition getLabelPosition() { return position; }
}
