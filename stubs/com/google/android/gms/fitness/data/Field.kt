/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.data.Field), not served here: a field of
 * a data type. Only the fields the app reads.
 */
package com.google.android.gms.fitness.data

class Field private constructor(private val name: String) {

    override fun toString(): String = name

    companion object {
        @JvmField
        val FIELD_STEPS = Field("steps")

        @JvmField
        val FIELD_DISTANCE = Field("distance")
    }
}
