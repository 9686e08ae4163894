/*
 * Float time constants; MINUTES_IN_DAY evaluates to 1440.
 */
package com.welvivex.fasting.ui.utils

const val MINUTES_IN_HOUR = 60F

const val HOURS_IN_DAY = 24F

const val MINUTES_IN_DAY = MINUTES_IN_HOUR * HOURS_IN_DAY
