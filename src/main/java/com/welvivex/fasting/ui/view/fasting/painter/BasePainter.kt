/*
 * Holds the shared contract that lets each painter draw itself onto a Canvas.
 */
package com.welvivex.fasting.ui.view.fasting.painter

import android.graphics.Canvas

internal abstract class BasePainter {

    abstract fun draw(canvas: Canvas)
}
