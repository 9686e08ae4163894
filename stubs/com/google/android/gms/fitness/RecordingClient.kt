/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.RecordingClient), not served here: a
 * subscription to step counts records the device's step counter (Sensor.TYPE_STEP_COUNTER) into
 * the account's history, one step delta per sensor reading.
 */
package com.google.android.gms.fitness

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Value
import com.google.android.gms.tasks.Task

class RecordingClient internal constructor(
    private val context: Context,
    private val account: GoogleSignInAccount
) {

    fun subscribe(dataType: DataType): Task<Void?> {
        // Records only while this process runs, and only for types with a steps field on a device
        // with a step counter; other subscriptions still succeed but record nothing, unlike Google
        // Fit, which records in the background.
        if (account.recordedTypes.add(dataType) && dataType.fields.contains(Field.FIELD_STEPS)) {
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)?.let { sensor ->
                sensorManager.registerListener(StepRecorder(account), sensor, SensorManager.SENSOR_DELAY_NORMAL)
            }
        }
        return Task.forResult(null)
    }

    /** Turns the counter's running total into step deltas. */
    private class StepRecorder(private val account: GoogleSignInAccount) : SensorEventListener {
        private var lastTotal: Float? = null

        override fun onSensorChanged(event: SensorEvent) {
            val total = event.values[0]
            val delta = total - (lastTotal ?: total)
            lastTotal = total
            if (delta > 0) {
                account.history += DataPoint(
                    DataType.TYPE_STEP_COUNT_DELTA,
                    System.currentTimeMillis(),
                    mapOf(Field.FIELD_STEPS to Value(delta.toInt()))
                )
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
    }
}
