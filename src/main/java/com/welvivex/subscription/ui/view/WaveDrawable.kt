/*
 * Strokes only the outline of a rounded rectangle, shaped by default as a pill whose corner radius
 * is half the height. The border can be shaded by a three-color horizontal gradient, which is
 * rebuilt whenever the bounds change.
 */
package com.welvivex.subscription.ui.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import com.welvivex.base.presentation.utils.dip

@Suppress("MemberVisibilityCanBePrivate")
class WaveDrawable(
  private val borderColor: Int,
  private val borderIsGradient: Boolean,
  private val gradientColors: IntArray,
  private val radius: Float? = null
) : Drawable() {

  private val gradientPositions: FloatArray = floatArrayOf(0f, 0.5f, 1f)
  private val roundRect: RectF = RectF()

  private val borderPaint = Paint().apply {
    style = Paint.Style.STROKE
    strokeWidth = STROKE_WIDTH
    color = borderColor
  }

  override fun draw(canvas: Canvas) {
    // Without a fixed radius, bounds 48 px high give 24 px corners.
    val cornerRadius: Float = radius ?: bounds.height() / 2f
    canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, borderPaint)
  }

  override fun setAlpha(alpha: Int) {
    borderPaint.alpha = alpha
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    borderPaint.colorFilter = colorFilter
  }

  override fun onBoundsChange(bounds: Rect) {
    val strokeWidth: Float = STROKE_WIDTH
    // Inset by the full stroke width on each side; a 3 px stroke on 200×48 bounds gives the
    // rectangle (3, 3, 197, 45).
    roundRect.set(strokeWidth, strokeWidth, (bounds.width() - strokeWidth), (bounds.height() - strokeWidth))
    setBorderGradient(bounds.width().toFloat(), gradientColors)
  }

  private fun setBorderGradient(barWidth: Float, colors: IntArray) {
    // In this case gradientColors must hold three colors to match gradientPositions.
    if (borderIsGradient) {
      borderPaint.shader = LinearGradient(0f, 0f, barWidth, 0f, colors, gradientPositions, Shader.TileMode.CLAMP)
    } else {
      borderPaint.shader = null
    }
  }

  @Suppress("OVERRIDE_DEPRECATION")
  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

  companion object {
    /**
     * Computed once and shared by every instance.
     */
    private val STROKE_WIDTH: Float = dip(1f)
  }
}
