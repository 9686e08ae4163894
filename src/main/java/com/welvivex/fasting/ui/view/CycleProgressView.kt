/*
 * Draws a circular progress ring behind the text views inflated into this ConstraintLayout, and
 * updates those texts for each cycle state. The ring is split at the segmentMultiplier fraction:
 * from the top going clockwise, the first part uses the not-eat gradient and the rest uses the eat
 * gradient. A thicker foreground arc covers the progress fraction in the same colours. Setters
 * store values and invalidate. onSizeChanged turns the colour arrays into shaders that both the
 * background and foreground paints share. setCycleProgressState chooses the texts and then calls
 * setProgress.
 */
package com.welvivex.fasting.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.setupAttrs
import com.welvivex.fasting.ui.R
import kotlin.math.min

class CycleProgressView(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	private val segmentNotEatBackgroundPaint: Paint
	private val segmentEatBackgroundPaint: Paint
	private val segmentNotEatForegroundPaint: Paint
	private val segmentEatForegroundPaint: Paint
	/**
	 * Two stops, so each colour array passed to setSegmentColors must hold exactly two colours;
	 * LinearGradient rejects arrays whose lengths differ.
	 */
	private val gradientPositions = floatArrayOf(0f, 1f)

	private val roundRect = RectF()
	private var backgroundProgressDrawable: Drawable? = null

	private var eatSegmentColors: IntArray = intArrayOf()
	private var notEatSegmentColors: IntArray = intArrayOf()
	private var segmentBackgroundWidth = 1f
	private var segmentForegroundWidth = 1f
	/**
	 * Fraction of the full circle given to the not-eat segment; 0.75 gives 270°.
	 */
	private var segmentMultiplier = 1f
	/**
	 * Fraction of the full circle covered by the foreground arc; 0.5 gives 180°.
	 */
	private var progress = 0f

	init {
		segmentNotEatBackgroundPaint = Paint().apply {
			isAntiAlias = true
			style = Paint.Style.STROKE
			strokeJoin = Paint.Join.ROUND
		}
		segmentEatBackgroundPaint = Paint().apply {
			isAntiAlias = true
			style = Paint.Style.STROKE
			strokeJoin = Paint.Join.ROUND
		}
		segmentNotEatForegroundPaint = Paint().apply {
			isAntiAlias = true
			style = Paint.Style.STROKE
			strokeJoin = Paint.Join.ROUND
			strokeCap = Paint.Cap.ROUND
		}
		segmentEatForegroundPaint = Paint().apply {
			isAntiAlias = true
			style = Paint.Style.STROKE
			strokeJoin = Paint.Join.ROUND
			strokeCap = Paint.Cap.ROUND
		}
		// A ViewGroup skips onDraw by default, so the ring would never be painted without this.
		setWillNotDraw(false)

		// Child views are added here, and the state methods below look them up by id.
		inflate(context, R.layout.cycle_progress_layout, this)

		// Attributes that are not set fall back to white gradients, 1dp widths, a multiplier of 1
		// and zero progress.
		setupAttrs(
			attrs, R.styleable.CycleProgressView
		) {
			setSegmentColors(
				intArrayOf(
					getColor(
						R.styleable.CycleProgressView_cycleProgressView_eat_gradient_start,
						Color.WHITE
					), getColor(
						R.styleable.CycleProgressView_cycleProgressView_eat_gradient_end, Color.WHITE
					)
				), intArrayOf(
					getColor(
						R.styleable.CycleProgressView_cycleProgressView_notEat_gradient_start,
						Color.WHITE
					), getColor(
						R.styleable.CycleProgressView_cycleProgressView_notEat_gradient_end,
						Color.WHITE
					)
				)
			)
			setSegmentBackgroundWidth(
				getDimension(
					R.styleable.CycleProgressView_cycleProgressView_background_width, dip(1f)
				)
			)
			setSegmentForegroundWidth(
				getDimension(
					R.styleable.CycleProgressView_cycleProgressView_foreground_width, dip(1f)
				)
			)
			setSegmentMultiplier(
				getFloat(R.styleable.CycleProgressView_cycleProgressView_segment_multiplier, 1f)
			)
			setProgress(
				getFloat(R.styleable.CycleProgressView_cycleProgressView_progress, 0f)
			)
			setBackgroundProgressDrawable(
				getDrawable(R.styleable.CycleProgressView_cycleProgressView_background)
			)
		}
	}

	/**
	 * Only the arrays are stored; shaders are built from them in onSizeChanged, so new colours
	 * show only after the next size change.
	 */
	fun setSegmentColors(eatSegmentColors: IntArray, notEatSegmentColors: IntArray) {
		this.eatSegmentColors = eatSegmentColors
		this.notEatSegmentColors = notEatSegmentColors
		invalidate()
	}

	/**
	 * The width drives both the stroke and the inset of the background arc in onDraw.
	 */
	fun setSegmentBackgroundWidth(width: Float) {
		segmentBackgroundWidth = width
		segmentNotEatBackgroundPaint.strokeWidth = width
		segmentEatBackgroundPaint.strokeWidth = width
		invalidate()
	}

	fun setSegmentForegroundWidth(width: Float) {
		segmentForegroundWidth = width
		segmentNotEatForegroundPaint.strokeWidth = width
		segmentEatForegroundPaint.strokeWidth = width
		invalidate()
	}

	fun setProgress(progress: Float) {
		this.progress = progress
		invalidate()
	}

	fun setSegmentMultiplier(multiplier: Float) {
		segmentMultiplier = multiplier
		invalidate()
	}

	fun setBackgroundProgressDrawable(drawable: Drawable?) {
		backgroundProgressDrawable = drawable
		invalidate()
	}

	/**
	 * NotStarted, Planned and Finished reset progress to 0; only InProgress passes a real progress
	 * value.
	 */
	fun setCycleProgressState(state: CycleProgressState) {
		when (state) {
			is CycleProgressState.Finished -> {
				setFinishedState()
			}
			is CycleProgressState.NotStarted -> {
				setNotStartedState()
			}
			is CycleProgressState.Planned -> {
				setPlannedState(state.timeLeftToStart)
			}
			is CycleProgressState.InProgress -> {
				setInProgressState(state.timeFromStart, state.progress)
			}
		}
	}

	private fun setNotStartedState() {
		findViewById<TextView>(R.id.progressTimeToStartSubtitleView).visibility = View.GONE
		findViewById<TextView>(R.id.progressEatStateTextView).visibility = View.GONE
		findViewById<TextView>(R.id.progressTitleView).setText(R.string.cycle_progress_button_start)
		setProgress(0f)
	}

	/**
	 * The label compares progress with segmentMultiplier, inclusively: with a multiplier of 0.75,
	 * progress 0.75 still reads not-eat and 0.8 reads eat.
	 */
	private fun setInProgressState(timeFromStart: String, progress: Float) {
		findViewById<TextView>(
			R.id.progressTimeToStartSubtitleView
		).visibility = View.GONE
		findViewById<TextView>(R.id.progressEatStateTextView).visibility = View.VISIBLE
		findViewById<TextView>(R.id.progressEatStateTextView).setText(
			if (progress <= segmentMultiplier) {
				R.string.cycle_progress_not_eat_state
			} else {
				R.string.cycle_progress_eat_state
			}
		)
		val textColor = if (progress <= segmentMultiplier) {
			R.color.progressStateNotEat
		} else {
			R.color.progressStateEat
		}
		findViewById<TextView>(R.id.progressEatStateTextView).setTextColor(
			ContextCompat.getColor(context, textColor)
		)
		findViewById<TextView>(R.id.progressTitleView).setText(timeFromStart)
		setProgress(progress)
	}

	/**
	 * This is the only state that shows the time-to-start subtitle.
	 */
	private fun setPlannedState(timeLeftToStart: String) {
		findViewById<TextView>(R.id.progressTimeToStartSubtitleView).visibility = View.VISIBLE
		findViewById<TextView>(R.id.progressEatStateTextView).visibility = View.GONE
		findViewById<TextView>(R.id.progressTitleView).setText(timeLeftToStart)
		setProgress(0f)
	}

	private fun setFinishedState() {
		findViewById<TextView>(
			R.id.progressTimeToStartSubtitleView
		).visibility = View.GONE
		findViewById<TextView>(R.id.progressEatStateTextView).visibility = View.GONE
		findViewById<TextView>(R.id.progressTitleView).setText(R.string.cycle_progress_button_repeat)
		setProgress(0f)
	}

	/**
	 * Each colour array gets one shader, shared by its background and foreground paints, so both
	 * rings use the same gradient.
	 */
	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		val notEatShader = createGradient(w.toFloat(), notEatSegmentColors)
		val eatShader = createGradient(w.toFloat(), eatSegmentColors)
		segmentNotEatBackgroundPaint.shader = notEatShader
		segmentEatBackgroundPaint.shader = eatShader
		segmentNotEatForegroundPaint.shader = notEatShader
		segmentEatForegroundPaint.shader = eatShader
	}

	/**
	 * The gradient runs vertically from y = width back to y = 0, so the start colour sits at the
	 * far end and the end colour at the origin. It is defined in whatever canvas space is active
	 * when the arc is drawn.
	 */
	private fun createGradient(width: Float, colors: IntArray): LinearGradient {
		return LinearGradient(
			0f, width, 0f, 0f, colors, gradientPositions, Shader.TileMode.CLAMP
		)
	}

	override fun onDraw(canvas: Canvas) {
		// Half the difference between the two stroke widths, truncated to an int. With a
		// foreground of 20 and a background of 10 it is 5, so the background arc is inset by 5px,
		// while the foreground arc is inset by 10px.
		val halfDeltaWidth = ((segmentForegroundWidth - segmentBackgroundWidth) / 2).toInt()
		backgroundProgressDrawable?.let {
			// The drawable spans the full width and height, not just the square used by the ring.
			it.setBounds(halfDeltaWidth, halfDeltaWidth, width - halfDeltaWidth, height - halfDeltaWidth)
			it.draw(canvas)
		}
		// The ring fits the shorter side and is anchored at the top-left corner.
		val minWidth = min(width, height).toFloat()
		roundRect.set(
			halfDeltaWidth.toFloat(),
			halfDeltaWidth.toFloat(),
			minWidth - halfDeltaWidth,
			minWidth - halfDeltaWidth
		)

		// The arc from 0 to this angle uses the not-eat paint, and the remainder uses the eat
		// paint: a multiplier of 0.75 gives 270° not-eat and 90° eat.
		val eatDegree = TOTAL_ANGLE * segmentMultiplier
		// Rotated so the arcs start at the top of the circle
		applyTransform(canvas) {
			// The rotation pivots on the centre of the background square.
			it.rotate(CANVAS_ROTATE_DEGREE, roundRect.width() / 2 + halfDeltaWidth, roundRect.height() / 2 + halfDeltaWidth)
			it.drawArc(roundRect, 0f, eatDegree, false, segmentNotEatBackgroundPaint)
			it.drawArc(roundRect, eatDegree, TOTAL_ANGLE - eatDegree, false, segmentEatBackgroundPaint)
		}

		roundRect.set(
			segmentForegroundWidth / 2,
			segmentForegroundWidth / 2,
			minWidth - segmentForegroundWidth / 2,
			minWidth - segmentForegroundWidth / 2
		)
		// With progress 0.9 and a multiplier of 0.75, the eat paint covers 0–324° and the not-eat
		// paint then covers 0–270°, leaving 270–324° in eat colours. Swapping the two draws would
		// hide the not-eat part.
		val progressDegree = TOTAL_ANGLE * progress
		val progressEatDegree = min(progressDegree, eatDegree)
		applyTransform(canvas) {
			// The pivot works out to minWidth / 2, the centre of the foreground square.
			it.rotate(
				CANVAS_ROTATE_DEGREE,
				(roundRect.width() + segmentForegroundWidth) / 2,
				(roundRect.height() + segmentForegroundWidth) / 2
			)
			it.drawArc(roundRect, 0f, progressDegree, false, segmentEatForegroundPaint)
			it.drawArc(roundRect, 0f, progressEatDegree, false, segmentNotEatForegroundPaint)
		}
	}

	/**
	 * Saving and restoring the canvas keeps the rotation out of later drawing, including the
	 * children drawn after onDraw.
	 */
	private inline fun applyTransform(
		canvas: Canvas, transformer: (Canvas) -> Unit
	) {
		canvas.save()
		transformer.invoke(canvas)
		canvas.restore()
	}

	sealed class CycleProgressState {
		object NotStarted : CycleProgressState()
		object Finished : CycleProgressState()
		data class Planned(val timeLeftToStart: String) : CycleProgressState()
		/**
		 * Progress uses the same fraction of the circle that setProgress expects.
		 */
		data class InProgress(val timeFromStart: String, val progress: Float) : CycleProgressState()
	}

	companion object {
		/**
		 * Canvas angle 0 points to the right, so rotating by -90° makes the arcs start at the top.
		 */
		private const val CANVAS_ROTATE_DEGREE = -90f
		private const val TOTAL_ANGLE = 360f
	}
}
