/*
 * Holds style values for a fasting part, an eating part and a guideline, and hands all drawing to
 * a HistoryRenderer built with this view. The style attributes are read once in init into plain
 * fields. The internal getters turn those fields into new FastingHistory and Guideline objects on
 * every read, and they also expose the bounds helpers. The bounds helpers are built only in
 * onSizeChanged, so the bounds getters must not be read before the first layout. The gradients are
 * assigned in init, so they exist from construction onward.
 */
package com.welvivex.fasting.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.welvivex.base.presentation.utils.getColors
import com.welvivex.base.presentation.utils.getFloatArray
import com.welvivex.base.presentation.utils.setupAttrs
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.view.fasting.HistoryRenderer
import com.welvivex.fasting.ui.view.fasting.utils.BoundsHelper
import com.welvivex.fasting.ui.view.fasting.utils.FastingHistory
import com.welvivex.fasting.ui.view.fasting.utils.Gradient
import com.welvivex.fasting.ui.view.progress.model.Guideline

class HistoryProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val renderer = HistoryRenderer(this)

    private var fastingProgress = 0f
    private var fastingRotation = 0f
    private var fastingWidth: Float = 0f
    /**
     * This is lateinit and is assigned in init through setupFastingGradient, so it is set before
     * any getter can be called.
     */
    private lateinit var fastingGradient: Gradient
    private var isShowGuidelineGradient = false

    private var eatingProgress = 0f
    private var eatingRotation = 0f
    private var eatingWidth: Float = 0f
    private lateinit var eatingGradient: Gradient

    private lateinit var guidelineGradient: Gradient
    private var guidelineWidth: Float = 0f
    private var guidelineColor: Int = Color.BLACK

    private lateinit var outerBoundsHelper: BoundsHelper
    private lateinit var innerBoundsHelper: BoundsHelper

    init {
        // A FrameLayout skips onDraw by default, and without this call the renderer would never be
        // asked to draw.
        setWillNotDraw(false)
        // Any attribute missing from the XML falls back to 0 for multipliers and widths, and to
        // black for the guideline color.
        setupAttrs(attrs, R.styleable.HistoryProgressView) {
            setFastingProgressMultiplier(getFloat(R.styleable.HistoryProgressView_history_fasting_progress, 0f))
            setFastingRotationMultiplier(getFloat(R.styleable.HistoryProgressView_history_fasting_rotation, 0f))
            setupFastingGradient(getColors(context, R.styleable.HistoryProgressView_history_fasting_gradient).toIntArray(), getFloatArray(R.styleable.HistoryProgressView_history_fasting_indices))

            setEatingProgressMultiplier(getFloat(R.styleable.HistoryProgressView_history_eating_progress, 0f))
            setEatingRotationMultiplier(getFloat(R.styleable.HistoryProgressView_history_eating_rotation, 0f))
            setupEatingGradient(getColors(context, R.styleable.HistoryProgressView_history_eating_gradient).toIntArray(), getFloatArray(R.styleable.HistoryProgressView_history_eating_indices))

            setupGuidelineGradient(getColors(context, R.styleable.HistoryProgressView_history_guideline_gradient).toIntArray(), getFloatArray(R.styleable.HistoryProgressView_history_guideline_indices))

            fastingWidth = getDimension(R.styleable.HistoryProgressView_history_fastingWidth, 0f)
            eatingWidth = getDimension(R.styleable.HistoryProgressView_history_eatingWidth, 0f)
            guidelineWidth = getDimension(R.styleable.HistoryProgressView_history_guidelineWidth, 0f)
            guidelineColor = getColor(R.styleable.HistoryProgressView_history_guideline_color, Color.BLACK)
        }
    }

    fun setFastingRotationMultiplier(rotationMultiplier: Float) {
        fastingRotation = rotationMultiplier
    }

    /**
     * The value is stored as given, with no range check.
     */
    fun setFastingProgressMultiplier(progressMultiplier: Float) {
        fastingProgress = progressMultiplier
    }

    fun setEatingRotationMultiplier(rotationMultiplier: Float) {
        eatingRotation = rotationMultiplier
    }

    fun setEatingProgressMultiplier(progressMultiplier: Float) {
        eatingProgress = progressMultiplier
    }

    /**
     * The flag is only stored here, so it takes effect the next time guideline is read.
     */
    fun setShowGuidelineGradient(isShow: Boolean) {
        isShowGuidelineGradient = isShow
    }

    internal val outerBounds get() = outerBoundsHelper

    internal val innerBounds get() = innerBoundsHelper

    /**
     * This is built anew from the current fields on each access, so values set after construction
     * show up on the next read.
     */
    internal val fastingHistory get() = FastingHistory(fastingWidth, fastingProgress, fastingRotation, fastingGradient)

    internal val eatingHistory get() = FastingHistory(eatingWidth, eatingProgress, eatingRotation, eatingGradient)

    /**
     * When the flag is off, the gradient is replaced by null, which leaves only the width and
     * color.
     */
    internal val guideline
        get() = if (isShowGuidelineGradient) {
            Guideline(guidelineWidth, guidelineColor, guidelineGradient)
        }else {
            Guideline(guidelineWidth, guidelineColor, null)
        }

    private fun setupFastingGradient(colors: IntArray, positions: FloatArray) {
        fastingGradient = Gradient(colors, positions)
    }

    private fun setupEatingGradient(colors: IntArray, positions: FloatArray) {
        eatingGradient = Gradient(colors, positions)
    }

    private fun setupGuidelineGradient(colors: IntArray, positions: FloatArray) {
        guidelineGradient = Gradient(colors, positions)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The outer bounds are the view size inset by padding, and the inner bounds add
        // fastingWidth to every side. For example, a 200 px square with 10 px padding and a
        // fastingWidth of 20 gives insets of 10 and 30.
        outerBoundsHelper = BoundsHelper(w.toFloat(), h.toFloat()).apply { setInsets(paddingLeft.toFloat(), paddingTop.toFloat(), paddingRight.toFloat(), paddingBottom.toFloat()) }
        innerBoundsHelper = outerBoundsHelper.copy().apply { setInsets(paddingLeft + fastingWidth, paddingTop + fastingWidth, paddingRight + fastingWidth, paddingBottom + fastingWidth) }
        // This is called after both helpers are rebuilt, so the renderer gets the new bounds.
        renderer.notifyDataChanges()
    }

    override fun onDraw(canvas: Canvas) {
        renderer.draw(canvas)
    }

}
