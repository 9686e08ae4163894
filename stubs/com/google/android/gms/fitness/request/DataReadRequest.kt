/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.request.DataReadRequest), not served
 * here: a history read of aggregated data types over a time range, in buckets of a fixed length.
 */
package com.google.android.gms.fitness.request

import com.google.android.gms.fitness.data.DataType
import java.util.concurrent.TimeUnit

class DataReadRequest private constructor(
    val aggregatedTypes: List<DataType>,
    val bucketMillis: Long,
    val startMillis: Long,
    val endMillis: Long
) {

    class Builder {
        private val types = mutableListOf<DataType>()
        private var bucketMillis = 0L
        private var startMillis = 0L
        private var endMillis = 0L

        fun aggregate(dataType: DataType): Builder = apply { types += dataType }

        fun bucketByTime(duration: Int, unit: TimeUnit): Builder = apply { bucketMillis = unit.toMillis(duration.toLong()) }

        fun setTimeRange(start: Long, end: Long, unit: TimeUnit): Builder = apply {
            startMillis = unit.toMillis(start)
            endMillis = unit.toMillis(end)
        }

        fun build(): DataReadRequest {
            require(bucketMillis > 0 && endMillis > startMillis) { "a read needs buckets and a time range" }
            return DataReadRequest(types.toList(), bucketMillis, startMillis, endMillis)
        }
    }
}
