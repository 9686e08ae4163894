/*
 * Holds style values for one solid-color fasting part and a guideline, and hands drawing to a
 * SchemeRenderer built with this view. The internal getters build new Scheme and Guideline objects
 * from the fields on each read. The bounds helpers are nullable and stay null until the first
 * onSizeChanged, so any code that reads outerBounds or innerBounds must handle null.
 */
package com.welvivex.fasting.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.welvivex.base.presentation.utils.setupAttrs
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.view.fasting.SchemeRenderer
import com.welvivex.fasting.ui.view.fasting.utils.BoundsHelper
import com.welvivex.fasting.ui.view.fasting.utils.Scheme
import com.welvivex.fasting.ui.view.progress.model.Guideline

class SchemeView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // This is declared before init, so it already exists when setProgressMultiplier calls update
    // while the attributes are parsed.
    private val renderer = SchemeRenderer(this)
    private var fastingProgress: Float = 0f
    private var fastingWidth: Float = 0f
    private var fastingRotation = 0f
    private var fastingColor = Color.BLACK
    private var guidelineColor = Color.BLACK
    private var guidelineWidth = 0f

    private var outerBoundsHelper: BoundsHelper? = null
    private var innerBoundsHelper: BoundsHelper? = null

    init {
        // This is needed because a FrameLayout skips onDraw unless told otherwise.
        setWillNotDraw(false)
        setupAttrs(attrs, R.styleable.SchemeView) {
            setProgressMultiplier(getFloat(R.styleable.SchemeView_scheme_fasting_progress, 0f))
            setRotationMultiplier(getFloat(R.styleable.SchemeView_scheme_fasting_rotation, 0f))
            setFastingColor(getColor(R.styleable.SchemeView_scheme_fasting_color, Color.BLACK))
            setGuidelineColor(getColor(R.styleable.SchemeView_scheme_guideline_color, Color.BLACK))
            fastingWidth = getDimension(R.styleable.SchemeView_scheme_fasting_width, 0f)
            guidelineWidth = getDimension(R.styleable.SchemeView_scheme_guidelineWidth, 0f)
        }
    }

    // Unlike setFastingColor, this setter notifies the renderer at once.
    fun setProgressMultiplier(progressMultiplier: Float) {
        fastingProgress = progressMultiplier
        update()
    }

    private fun update() {
        renderer.notifyDataChanges()
    }

    fun setFastingColor(color: Int) {
        fastingColor = color
    }

    private fun setRotationMultiplier(rotationMultiplier: Float) {
        fastingRotation = rotationMultiplier
    }

    private fun setGuidelineColor(color: Int) {
        guidelineColor = color
    }


    internal val outerBounds get() = outerBoundsHelper

    internal val innerBounds get() = innerBoundsHelper

    // The guideline is built without a gradient argument, unlike the guideline in the history
    // view.
    internal val guideline
        get() = Guideline(guidelineWidth, guidelineColor)

    internal val scheme get() = Scheme(fastingWidth, fastingProgress, fastingRotation, fastingColor)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        outerBoundsHelper = BoundsHelper(w.toFloat(), h.toFloat()).apply { setInsets(paddingLeft.toFloat(), paddingTop.toFloat(), paddingRight.toFloat(), paddingBottom.toFloat()) }
        // outerBoundsHelper was just assigned, so the inner helper is always built here. It insets
        // by padding plus fastingWidth, so 8 px of padding and a width of 12 give an inset of 20.
        innerBoundsHelper = outerBoundsHelper?.copy()?.apply { setInsets(paddingLeft + fastingWidth, paddingTop + fastingWidth, paddingRight + fastingWidth, paddingBottom + fastingWidth) }
        renderer.notifyDataChanges()
    }

    override fun onDraw(canvas: Canvas) {
        renderer.draw(canvas)
    }

}
