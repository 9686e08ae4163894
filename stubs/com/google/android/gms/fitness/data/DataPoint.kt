/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.data.DataPoint), not served here: one
 * reading of a data type at a time, with a value per field.
 */
package com.google.android.gms.fitness.data

import java.util.concurrent.TimeUnit

class DataPoint(
    val dataType: DataType,
    private val timestampMillis: Long,
    private val values: Map<Field, Value>
) {

    fun getValue(field: Field): Value = values[field] ?: Value(0)

    fun getTimestamp(unit: TimeUnit): Long = unit.convert(timestampMillis, TimeUnit.MILLISECONDS)
}
