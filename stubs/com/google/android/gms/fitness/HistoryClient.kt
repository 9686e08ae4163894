/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.HistoryClient), not served here: reads
 * sum the account's recorded data points per requested type, per bucket of the requested time
 * range, or since the start of today. Reading a type the user did not grant fails.
 */
package com.google.android.gms.fitness

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Value
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import java.util.Calendar
import java.util.concurrent.TimeUnit

class HistoryClient internal constructor(private val account: GoogleSignInAccount) {

    fun readData(request: DataReadRequest): Task<DataReadResponse> {
        notGranted(request.aggregatedTypes)?.let { return Task.forException(it) }
        val buckets = (request.startMillis until request.endMillis step request.bucketMillis).map { start ->
            val end = minOf(start + request.bucketMillis, request.endMillis)
            Bucket(request.aggregatedTypes.map { type -> total(type, start, end) })
        }
        return Task.forResult(DataReadResponse(buckets))
    }

    fun readDailyTotal(dataType: DataType): Task<DataSet> {
        notGranted(listOf(dataType))?.let { return Task.forException(it) }
        val startOfDay = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        return Task.forResult(total(dataType, startOfDay, System.currentTimeMillis() + 1))
    }

    private fun notGranted(types: List<DataType>): Exception? =
        (types - account.grantedTypes).takeIf { it.isNotEmpty() }
            ?.let { SecurityException("the user did not grant access to $it") }

    /** One point holding the sum of the type's points in [start, end), at the last one's time; empty when none. */
    private fun total(type: DataType, start: Long, end: Long): DataSet {
        val points = account.history.filter {
            it.dataType == type && it.getTimestamp(TimeUnit.MILLISECONDS) in start until end
        }
        if (points.isEmpty()) return DataSet(emptyList())
        val field = type.fields.first()
        val sum = points.sumOf { it.getValue(field).asFloat().toDouble() }
        val time = points.maxOf { it.getTimestamp(TimeUnit.MILLISECONDS) }
        return DataSet(listOf(DataPoint(type, time, mapOf(field to Value(sum)))))
    }
}
