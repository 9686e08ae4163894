/*
 * Holds a count of further users for one row, inflated from item_user_extra and bound by a new
 * UserExtraViewHolder for each view.
 */
package com.welvivex.training.ui.screen.program

import android.view.View

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.training.ui.R

data class UserExtraAdapterItem(
    val usersCount: Int,
) : AdapterItemModel(R.layout.item_user_extra) {

    override fun viewHolder(view: View): UserExtraViewHolder {
        return UserExtraViewHolder(view)
    }
}
