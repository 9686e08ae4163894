/*
 * Wraps an action UI model as a list item that uses the profile action layout and is bound by an
 * ActionViewHolder.
 */
package com.welvivex.profile.ui.screen.profile

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.profile.ui.R
import com.welvivex.profile.ui.screen.profile.model.ActionUiModel

data class ActionAdapterModel(val actionUiModel: ActionUiModel) : AdapterItemModel(R.layout.item_profile_action_layout){

    var onActionClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View) = ActionViewHolder(view)
}
