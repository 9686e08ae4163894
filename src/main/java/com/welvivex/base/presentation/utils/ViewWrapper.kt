package com.welvivex.base.presentation.utils

import android.view.View
import java.lang.ref.WeakReference

/**
 * Hands a view on to work that runs later (drawing it into a bitmap off the main thread) without
 * keeping a detached view alive.
 */
class ViewWrapper(private val view: WeakReference<View>) {
    fun getView(): WeakReference<View> = view
}
