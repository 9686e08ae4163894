/*
 * Draws a filled rounded rectangle with a border, where each corner has its own radius and the
 * border can take a horizontal three-stop gradient. onBoundsChange must run before draw: it fits
 * the rectangle inside the new bounds and rebuilds the border shader for the new width. draw then
 * traces that rectangle as one path, fills it, and strokes the border on top.
 */
package com.welvivex.subscription.ui.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import com.welvivex.base.presentation.utils.dip

@Suppress("MemberVisibilityCanBePrivate")
class ProductDrawable(
  private val drawableStyle: Style,
  private val gradientColors: IntArray? = null,
  private val topLeftRadius: Float = 0f,
  private val topRightRadius: Float = 0f,
  private val bottomLeftRadius: Float = 0f,
  private val bottomRightRadius: Float = 0f,
  private val enabled: Boolean = true,
  private val borderStrokeWidth: Float = dip(1f)
) : Drawable() {

  private val gradientPositions: FloatArray = floatArrayOf(0f, 0.5f, 1f)
  private val roundRect: RectF = RectF()

  data class Style(
    val backgroundColor: Int,
    val borderColor: Int,
    val borderIsGradient: Boolean
  )

  private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.FILL_AND_STROKE
    color = drawableStyle.backgroundColor
    isAntiAlias = true
    isDither = true
    strokeCap = Paint.Cap.ROUND
    strokeJoin = Paint.Join.ROUND
  }

  private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeWidth = borderStrokeWidth
    color = drawableStyle.borderColor
    // A disabled drawable shows its border at roughly a third of full opacity; a later setAlpha
    // call replaces this value.
    alpha = if (enabled) 255 else 80
    isAntiAlias = true
    isDither = true
    strokeCap = Paint.Cap.ROUND
    strokeJoin = Paint.Join.ROUND
  }

  /**
   * Each corner takes an x and a y radius, in the order Path.addRoundRect reads them: top-left,
   * top-right, bottom-right, bottom-left.
   */
  val corners: FloatArray by lazy {
    floatArrayOf(
      topLeftRadius, topLeftRadius,     // Top left radius in px
      topRightRadius, topRightRadius,   // Top right radius in px
      bottomRightRadius, bottomRightRadius, // Bottom right radius in px
      bottomLeftRadius, bottomLeftRadius    // Bottom left radius in px
    )
  }
  val path: Path by lazy { Path() }

  override fun draw(canvas: Canvas) {
    // Rebuilt on each draw so the path follows roundRect after any bounds change.
    path.reset()
    path.addRoundRect(roundRect, corners, Path.Direction.CW)
    canvas.drawPath(path, backgroundPaint)
    canvas.drawPath(path, borderPaint)
  }

  override fun setAlpha(alpha: Int) {
    backgroundPaint.alpha = alpha
    borderPaint.alpha = alpha
  }

  /**
   * Returning true tells callers that every new state changes the drawable's appearance.
   */
  override fun onStateChange(state: IntArray): Boolean {
    return true
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    backgroundPaint.colorFilter = colorFilter
    borderPaint.colorFilter = colorFilter
  }

  @Suppress("OVERRIDE_DEPRECATION")
  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

  override fun onBoundsChange(bounds: Rect) {
    // Inset by half the stroke so the border, stroked on the path's center line, stays inside the
    // bounds: a 3 px stroke on 200×100 bounds gives (1.5, 1.5, 198.5, 98.5).
    roundRect.set(
      borderStrokeWidth / 2,
      borderStrokeWidth / 2,
      bounds.width() - borderStrokeWidth / 2,
      bounds.height() - borderStrokeWidth / 2
    )

    setBorderGradient(bounds.width().toFloat())
  }

  private fun setBorderGradient(barWidth: Float) {
    // The gradient needs both the style flag and colors, and the colors must number three to match
    // gradientPositions or LinearGradient throws. Otherwise the shader is cleared and the plain
    // border color is used.
    if (drawableStyle.borderIsGradient && gradientColors != null) {
      borderPaint.shader = LinearGradient(
        0f,
        0f,
        barWidth,
        0f,
        gradientColors,
        gradientPositions,
        Shader.TileMode.CLAMP
      )
    } else {
      borderPaint.shader = null
    }
  }
}
