/*
 * Holds the child items that ActionsHomeViewHolder shows in its nested list.
 */
package com.welvivex.home.ui

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel

data class ActionsHomeAdapterModel(val actions: List<AdapterItemModel>) :
    AdapterItemModel(R.layout.item_home_actions_layout) {

    override fun viewHolder(view: View) = ActionsHomeViewHolder(view)
}
