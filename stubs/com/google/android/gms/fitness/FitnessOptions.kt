/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.FitnessOptions), not served here: the
 * data types the app asks permission for.
 */
package com.google.android.gms.fitness

import com.google.android.gms.fitness.data.DataType

class FitnessOptions private constructor(val dataTypes: Set<DataType>) {

    class Builder {
        private val dataTypes = mutableSetOf<DataType>()

        fun addDataType(dataType: DataType): Builder = apply { dataTypes += dataType }

        fun build(): FitnessOptions = FitnessOptions(dataTypes.toSet())
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
