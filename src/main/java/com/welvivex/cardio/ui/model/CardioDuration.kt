/*
 * Cardio durations, each pairing a length in milliseconds with its hours:minutes:seconds label:
 * two fixed presets and a custom value built by the caller.
 */
package com.welvivex.cardio.ui.model

import java.util.concurrent.TimeUnit

sealed class CardioDuration(val duration: Long, val formattedDuration: String) {

    object Minutes30 : CardioDuration(duration = TimeUnit.MINUTES.toMillis(30), formattedDuration = "00:30:00")
    object Minutes60 : CardioDuration(duration = TimeUnit.MINUTES.toMillis(60), formattedDuration ="01:00:00")
    class Own(duration: Long,  formattedDuration: String) : CardioDuration(duration, formattedDuration)
}
