/*
 * Stand-in for MPAndroidChart's Legend (not served): the data sets' labels under the chart.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
