package com.welvivex.fasting.ui.view.way

import android.graphics.Path
import com.welvivex.fasting.ui.utils.Bounds

/**
 * The whole ring: the band between two circles [width] apart around the ring's midline.
 */
internal class CircleWay(width: Float) : Way(width) {

    override fun buildPath(bounds: Bounds): Path = Path().apply {
        fillType = Path.FillType.EVEN_ODD
        addCircle(bounds.centerX, bounds.centerY, bounds.centerRadius + width / 2, Path.Direction.CW)
        addCircle(bounds.centerX, bounds.centerY, bounds.centerRadius - width / 2, Path.Direction.CW)
    }
}
