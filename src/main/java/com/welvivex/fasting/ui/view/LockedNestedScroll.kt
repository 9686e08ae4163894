/*
 * A nested scroll view whose touch handling can be switched off: when scrolling is disabled, both
 * touch callbacks report the event as not handled.
 */
package com.welvivex.fasting.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class LockedNestedScroll @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NestedScrollView(context, attrs) {

    private var isScrollEnabled = true

    fun setEnableScrolling(enable: Boolean) {
        isScrollEnabled = enable
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The super call runs first, so it still sees every event, and the flag changes only the
        // returned result.
        return super.onTouchEvent(ev) && isScrollEnabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(ev) && isScrollEnabled
    }
}
