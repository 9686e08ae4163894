package com.welvivex.base.presentation.utils

import android.graphics.Rect
import android.view.View

/**
 * The view's rectangle in window coordinates (where a showcase is drawn around it).
 */
fun View.getViewBounds(): Rect {
    val location = IntArray(2)
    getLocationInWindow(location)
    return Rect(location[0], location[1], location[0] + width, location[1] + height)
}
