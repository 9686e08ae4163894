/*
 * Base FrameLayout for progress views that reads a progress_bounds_width dimension from XML, 0
 * when absent, and keeps a shared Bounds in step with layout. Each size change pushes the size,
 * then padding as insets, then that width.
 */
package com.welvivex.fasting.ui.view.progress

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.welvivex.base.presentation.utils.setupAttrs
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.utils.Bounds

abstract class BaseProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var progressBoundsWidth: Float = 0f

    protected val bounds = Bounds()

    init {
        setupAttrs(
            attrs,
            R.styleable.BaseProgressView,
        ) {
            progressBoundsWidth =
                getDimension(R.styleable.BaseProgressView_progress_bounds_width, 0f)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        bounds.setSize(w.toFloat(), h.toFloat())
        // Padding changed later reaches bounds only at the next size change.
        bounds.setInsets(paddingLeft.toFloat(), paddingTop.toFloat(), paddingRight.toFloat(), paddingBottom.toFloat())
        bounds.setEntryWidth(progressBoundsWidth)
    }
}
