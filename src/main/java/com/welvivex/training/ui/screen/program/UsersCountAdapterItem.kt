/*
 * Wraps a list of nested row items, such as avatars, for one row shown by UsersCountViewHolder.
 */
package com.welvivex.training.ui.screen.program

import android.view.View

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.training.ui.R

data class UsersCountAdapterItem(
    val items: List<AdapterItemModel>,
) : AdapterItemModel(R.layout.item_users_count) {

    /**
     * Declared in the body, so equals, hashCode and copy ignore it; set it after construction.
     */
    var onClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View): UsersCountViewHolder {
        return UsersCountViewHolder(view)
    }
}
