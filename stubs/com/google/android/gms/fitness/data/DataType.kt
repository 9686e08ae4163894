/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.data.DataType), not served here: the
 * kinds of fitness data the app records and reads. As in Google Fit, the AGGREGATE_ names are the
 * delta types themselves.
 */
package com.google.android.gms.fitness.data

class DataType private constructor(private val name: String, val fields: List<Field>) {

    override fun toString(): String = name

    companion object {
        @JvmField
        val TYPE_STEP_COUNT_DELTA = DataType("com.google.step_count.delta", listOf(Field.FIELD_STEPS))

        @JvmField
        val TYPE_STEP_COUNT_CUMULATIVE = DataType("com.google.step_count.cumulative", listOf(Field.FIELD_STEPS))

        @JvmField
        val TYPE_DISTANCE_DELTA = DataType("com.google.distance.delta", listOf(Field.FIELD_DISTANCE))

        @JvmField
        val AGGREGATE_STEP_COUNT_DELTA = TYPE_STEP_COUNT_DELTA

        @JvmField
        val AGGREGATE_DISTANCE_DELTA = TYPE_DISTANCE_DELTA
    }
}
