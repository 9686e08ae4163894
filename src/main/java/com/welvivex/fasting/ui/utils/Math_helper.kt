/*
 * Angle constants in degrees, used by Math and Time.
 */
package com.welvivex.fasting.ui.utils

const val CIRCLE_ANGLE = 360f

const val START_ANGLE = 90f
