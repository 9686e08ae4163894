/*
 * Builds Android linear or sweep shaders from one color array and matching stop positions, which
 * default to 0 and 1, so a two-color gradient needs no positions.
 */
package com.welvivex.fasting.ui.view.fasting.utils

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.SweepGradient

internal class Gradient(
    private val colors: IntArray,
    private val positions: FloatArray = floatArrayOf(0f, 1f),
) {

    fun createLinearGradient(
        startX: Float = 0f, startY: Float = 0f,
        endX: Float = 0f, endY: Float = 0f,
        mode: Shader.TileMode = Shader.TileMode.CLAMP,
    ): LinearGradient {
        // Checked on every call, not at construction: three colors with the default two positions
        // build fine but throw IllegalArgumentException here and in createSweepGradient.
        require(colors.size == positions.size) { "color and position arrays must be of equal length" }
        return LinearGradient(startX, startY, endX, endY, colors, positions, mode)
    }

    fun createSweepGradient(centerX: Float, centerY: Float): SweepGradient {
        require(colors.size == positions.size) { "color and position arrays must be of equal length" }
        return SweepGradient(centerX, centerY, colors, positions)
    }
}
