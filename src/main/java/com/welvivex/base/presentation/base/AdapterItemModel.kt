/*
 * Base for list rows: each model names its layout and builds its own view holder, and its runtime
 * class serves both as the RecyclerView view type and as its default identity for diffing.
 */
package com.welvivex.base.presentation.base

import android.view.View
import androidx.annotation.LayoutRes

abstract class AdapterItemModel(@LayoutRes val layoutRes: Int) {

    abstract fun viewHolder(view: View): BaseViewHolder<*>

    open fun areItemsTheSame(newItem: AdapterItemModel): Boolean {
        return this::class.java.hashCode() == newItem::class.java.hashCode()
    }

    open fun areContentsTheSame(newItem: AdapterItemModel): Boolean {
        return this == newItem
    }

    val viewType: Int
        get() = this::class.java.hashCode()

    fun viewHolderCreator(@LayoutRes layoutRes: Int): ViewHolderCreator<*> =
        ViewHolderCreator(layoutRes) { view -> viewHolder(view) }
}
