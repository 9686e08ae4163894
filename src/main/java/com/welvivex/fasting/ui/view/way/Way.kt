package com.welvivex.fasting.ui.view.way

import android.graphics.Path
import com.welvivex.fasting.ui.utils.Bounds

/**
 * The outline a clock drawer fills: a band of [width] along the ring's midline (centerRadius) of
 * the bounds it is built for.
 */
internal abstract class Way(protected val width: Float) {
    abstract fun buildPath(bounds: Bounds): Path
}
