/*
 * Gives a view a rounded outline, using the given rect or, if none was given, the view's current
 * bounds. The radius is passed through dip() before use.
 */
package com.welvivex.base.presentation.view

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import com.welvivex.base.presentation.utils.dip

class RoundedOutlineProvider(val rect: Rect? = null, val radius: Float): ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(rect ?: Rect(0, 0, view.width, view.height), dip(radius))
    }

}
