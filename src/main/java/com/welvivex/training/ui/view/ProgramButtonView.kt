/*
 * A ConstraintLayout that inflates a layout holding a pending spinner, a title text and a lock
 * icon, and strokes a gradient ring over it whose sweep follows a progress fraction. Callers drive
 * it through setState: each ProgramButtonState sets the spinner and title visibility, the lock
 * icon and the enabled flag, then calls setProgress, which swaps the background drawable and
 * stores the fraction that onDraw turns into an arc. The gradient shader depends on the view
 * width, so it is built in onSizeChanged and rebuilt by setProgressColors only once a width
 * exists.
 */
package com.welvivex.training.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.setupAttrs
import com.welvivex.base.presentation.utils.throttleClick
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.training.ui.R
import timber.log.Timber
import java.text.DecimalFormat
import kotlin.math.min

class ProgramButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val progressLockIconView by unsafeLazy { findViewById<ImageView>(R.id.progressLockIconView) }

    private val roundRect = RectF()
    private val progressPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
    }
    private val progressGradientPositions = floatArrayOf(0f, 0.5f, 1.0f)
    /**
     * Values are truncated to Int before formatting, so the "0.#" pattern only ever yields whole
     * numbers.
     */
    private val percentageFormat: DecimalFormat = DecimalFormat("0.#")

    private var progressColors = intArrayOf()
    private var progressGradientWidth = dip(1f)
    private var progress = 1f

    /**
     * Starts as Pending, and init applies it through setState after the layout is inflated.
     */
    private var currentState: ProgramButtonState = ProgramButtonState.Pending

    init {
        View.inflate(context, R.layout.program_button_layout, this)

        setupAttrs(attrs, R.styleable.ProgramButtonView) {
            setProgressBackground(getDrawable(R.styleable.ProgramButtonView_programButtonView_progress_background))
            // The setState call at the end of init resets progress to 0 and replaces the
            // background, so both attribute values last only until then.
            setProgress(getFloat(R.styleable.ProgramButtonView_programButtonView_progress, 0f))
            setProgressGradientWidth(
                getDimension(
                    R.styleable.ProgramButtonView_programButtonView_progress_width,
                    progressGradientWidth
                )
            )
            // Three colors, matching the three stops in progressGradientPositions. Width is still
            // 0 here, so no shader is made yet and onSizeChanged creates it.
            setProgressColors(
                intArrayOf(
                    ContextCompat.getColor(context, R.color.default_gradient_1),
                    ContextCompat.getColor(context, R.color.default_gradient_2),
                    ContextCompat.getColor(context, R.color.default_gradient_3)
                )
            )
        }

        setState(currentState)
    }

    fun setOnLoadingButtonClickListener(listener: ((ProgramButtonState) -> Unit)) = this.throttleClick {
        // currentState is read when the click happens, so the listener gets the state from the
        // latest setState call.
        listener(currentState)
    }

    fun setState(state: ProgramButtonState) {
        this.currentState = state

        this.progressLockIconView.visibleIf { state.showLocker }
        // Only NotStarted and Done enable the view. Pending and InProgress leave it disabled.
        isEnabled = state is ProgramButtonState.NotStarted || state is ProgramButtonState.Done

        when (state) {
            ProgramButtonState.Pending -> setPendingState()
            is ProgramButtonState.NotStarted -> setNotStartedState(state)
            is ProgramButtonState.InProgress -> setProgressState(state)
            is ProgramButtonState.Done -> setDoneState(state)
        }
    }

    private fun setPendingState() {
        findViewById<ProgressBar>(R.id.progressPendingView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.progressTitleView).visibility = View.GONE
        setProgress(0f)
    }

    private fun setNotStartedState(notStarted: ProgramButtonState.NotStarted) {
        findViewById<ProgressBar>(R.id.progressPendingView).visibility = View.GONE
        findViewById<TextView>(R.id.progressTitleView).apply {
            visibility = View.VISIBLE
            setText(notStarted.titleId)
        }
        setProgress(0f)
    }

    private fun setProgressState(inProgress: ProgramButtonState.InProgress) {
        val progressValue = validateProgressValue(inProgress.value)
        findViewById<ProgressBar>(R.id.progressPendingView).visibility = View.GONE
        findViewById<TextView>(R.id.progressTitleView).apply {
            visibility = View.VISIBLE
            // For example, 0.456 becomes 45.6, then Int 45, shown as "45%".
            text = "${percentageFormat.format((progressValue * PERCENTAGE_MULTIPLIER).toInt())}%"
        }
        setProgress(progressValue)
    }

    /**
     * Clamps out-of-range input to [0, 1] and logs it. For example, 1.2 logs and returns 1, shown
     * as "100%". NaN fails both comparisons and is returned as is.
     */
    private fun validateProgressValue(value: Float): Float = when {
        value > 1f -> {
            Timber.e(java.lang.IllegalStateException("progress value must be less or equals 1f"))
            1f
        }
        value < 0f -> {
            Timber.e(java.lang.IllegalStateException("progress value must be greater or equals 0f"))
            0f
        }
        else -> value
    }

    private fun setDoneState(done: ProgramButtonState.Done) {
        findViewById<ProgressBar>(R.id.progressPendingView).visibility = View.GONE
        findViewById<TextView>(R.id.progressTitleView).apply {
            visibility = View.VISIBLE
            setText(done.titleId)
        }
        setProgress(1f)
    }

    fun setProgressColors(colors: IntArray) {
        this.progressColors = colors
        // Before the first layout, width is 0 and onSizeChanged builds the shader from the stored
        // colors instead.
        if (width > 0) progressPaint.shader = createGradient(width.toFloat(), colors)
        invalidate()
    }

    fun setProgressBackground(drawable: Drawable?) {
        background = drawable
        invalidate()
    }

    fun setProgressGradientWidth(width: Float) {
        progressGradientWidth = width
        progressPaint.strokeWidth = width
        invalidate()
    }

    /**
     * Not clamped. Only exactly 0 selects the plain background; any other value, however small,
     * selects the progress background.
     */
    fun setProgress(value: Float) {
        this.progress = value
        setProgressBackground(
            ContextCompat.getDrawable(
                context,
                if (value == 0f) R.drawable.program_button_background else R.drawable.program_button_background_progress
            )
        )
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The shader copies progressColors here, and again in setProgressColors once the view has
        // a size.
        progressPaint.shader = createGradient(w.toFloat(), progressColors)
    }

    /**
     * The gradient runs along the y axis from the view width down to 0. Android requires colors to
     * have as many entries as the three positions. The shader is applied in canvas coordinates, so
     * the rotation in onDraw turns it too.
     */
    private fun createGradient(width: Float, colors: IntArray): LinearGradient {
        return LinearGradient(
            0F,
            width,
            0F,
            0F,
            colors,
            progressGradientPositions,
            Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Uses the smaller side so the arc stays circular, anchored at the top-left. The inset by
        // half the stroke keeps the stroke inside: a 100x80 view with a 4px stroke gives a rect of
        // (2, 2, 78, 78).
        val size = min(width, height).toFloat()
        roundRect.set(
            progressGradientWidth / 2,
            progressGradientWidth / 2,
            size - progressGradientWidth / 2,
            size - progressGradientWidth / 2
        )
        // For example, progress 0.25 sweeps 90 degrees.
        val sweepAngle = (progress * TOTAL_ANGLE)

        // The pivot works out to size / 2. In the 80px example, (76 + 4) / 2 = 40.
        canvas.applyTransform {
            // Rotate around the center so the arc starts at the top
            rotate(
                CANVAS_ROTATE_DEGREE,
                (roundRect.width() + progressGradientWidth) / 2,
                (roundRect.height() + progressGradientWidth) / 2
            )
            // Angle 0 is three o'clock, which the rotation moves to twelve. With useCenter false,
            // only the outline arc is stroked, clockwise.
            drawArc(roundRect, 0f, sweepAngle, false, progressPaint)
        }
    }

    private inline fun Canvas.applyTransform(block: Canvas.() -> Unit) {
        // The save and restore pair keeps the rotation from affecting later drawing on the same
        // canvas.
        save()
        block(this)
        restore()
    }

    /**
     * showLocker is always false for Pending and InProgress. For NotStarted and Done, it is their
     * locked value.
     */
    sealed class ProgramButtonState(val showLocker: Boolean) {
        object Pending : ProgramButtonState(false)
        data class NotStarted(@StringRes val titleId: Int, val locked: Boolean) : ProgramButtonState(locked)
        data class InProgress(val value: Float) : ProgramButtonState(false)
        data class Done(@StringRes val titleId: Int, val locked: Boolean) : ProgramButtonState(locked)
    }

    companion object {
        private const val PERCENTAGE_MULTIPLIER = 100f
        private const val TOTAL_ANGLE = 360f
        private const val CANVAS_ROTATE_DEGREE = -90f
    }
}
