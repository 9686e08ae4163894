/*
 * Pairs a layout resource id with a function that builds a BaseViewHolder from a View.
 */
package com.welvivex.base.presentation.base

import android.view.View

open class ViewHolderCreator<T : BaseViewHolder<*>>(
    val layoutRes: Int,
    open val create: (view: View) -> T
) {
}
