/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.data.Value), not served here: the value
 * of one field of a data point.
 */
package com.google.android.gms.fitness.data

class Value(private val number: Number) {

    fun asInt(): Int = number.toInt()

    fun asFloat(): Float = number.toFloat()
}
