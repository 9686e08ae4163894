/*
 * Parcelable snapshot of a run: start time, distance and step count; @Parcelize generates the
 * parcel code.
 */
package com.welvivex.marathon.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MarathonRunning(
    val startTime: Long,
    val distance: Float,
    val stepsCount: Int
): Parcelable
