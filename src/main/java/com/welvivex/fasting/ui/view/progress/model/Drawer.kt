/*
 * Abstract drawing layer: subclasses supply a Way shape through createWay and paint themselves
 * onto a canvas within the given Bounds.
 */
package com.welvivex.fasting.ui.view.progress.model

import android.graphics.Canvas
import com.welvivex.fasting.ui.utils.Bounds
import com.welvivex.fasting.ui.view.way.Way

internal abstract class Drawer {
    abstract fun createWay(): Way
    abstract fun draw(canvas: Canvas, bounds: Bounds)
}
