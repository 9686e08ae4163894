/*
 * Wraps one action's UI model as a list item drawn from item_home_action_layout by
 * ActionHomeViewHolder.
 */
package com.welvivex.home.ui

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.home.ui.model.ActionHomeUiModel

data class ActionHomeAdapterModel(val actionHomeUiModel: ActionHomeUiModel) :
    AdapterItemModel(R.layout.item_home_action_layout) {

    /**
     * It sits outside the constructor, so equals ignores it, and a null value makes taps do
     * nothing.
     */
    var onActionClick: (() -> Unit)? = null

    override fun viewHolder(view: View) = ActionHomeViewHolder(view)
}
