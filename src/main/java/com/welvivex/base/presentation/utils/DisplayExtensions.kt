package com.welvivex.base.presentation.utils

import android.graphics.Point

/**
 * [Int.dip] for callers without an Int receiver: dip(16) is 16 dp in pixels, rounded down.
 */
fun dip(value: Int): Int = value.dip()

fun dip(value: Float): Float = value.dip()

/**
 * The device screen size stored by calculateDensity, in portrait form (x is the shorter side).
 */
fun getDisplaySize(): Point = displaySize
