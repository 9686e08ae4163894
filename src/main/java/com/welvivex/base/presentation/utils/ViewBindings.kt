package com.welvivex.base.presentation.utils

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.mvp.BaseView

/**
 * The view with [id] in the screen's view, looked up on first read (after the view is set up).
 */
fun <T : View> BaseView<*>.bind(@IdRes id: Int): Lazy<T> = unsafeLazy { requireView().findViewById<T>(id) }

/**
 * The view with [id] in the holder's item view, looked up on first read.
 */
fun <T : View> RecyclerView.ViewHolder.bind(@IdRes id: Int): Lazy<T> = unsafeLazy { itemView.findViewById<T>(id) }
