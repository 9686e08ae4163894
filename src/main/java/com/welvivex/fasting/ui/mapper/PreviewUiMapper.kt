package com.welvivex.fasting.ui.mapper

import com.welvivex.fasting.ui.utils.Time
import javax.inject.Inject

class PreviewUiMapper @Inject constructor(
    private val clockMapper: ClockMapper
) {
    /**
     * Current time of day as a clock angle, shifted by 90 degrees.
     */
    fun getInitialRotationAngle(): Float {
        // A full day maps to 360 degrees, so 06:00 gives 0.25 * 360 + 90 = 180.
        return clockMapper.getTimeProgressValue() * 360f + 90
    }

    fun getInitialSweepAngle(schemeMinutes: Long): Float =
        Time.simpleMinutesToAngle(schemeMinutes)
}
