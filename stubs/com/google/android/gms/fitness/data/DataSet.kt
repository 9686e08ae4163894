/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.data.DataSet), not served here: the data
 * points of one data type.
 */
package com.google.android.gms.fitness.data

class DataSet(val dataPoints: List<DataPoint>) {

    val isEmpty: Boolean get() = dataPoints.isEmpty()
}
