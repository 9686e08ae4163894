/*
 * The adapter item for the action card, with its view holder. The holder fills the title and icon
 * from ActionRationsUiModel and forwards taps to onActionClick. The callback is a body var, so the
 * data class's equals ignores it. It stays null, and a tap does nothing, until the owner sets it.
 */
package com.welvivex.alternatives.ui.screen.rations

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.rations.model.ActionRationsUiModel
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseViewHolder

/**
 * The card above the meals that offers to start a fast.
 */
data class ActionRationsAdapterModel(
    val action: ActionRationsUiModel
) : AdapterItemModel(R.layout.item_action_rations_layout) {

    var onActionClick: (() -> Unit)? = null

    override fun viewHolder(view: View): ActionRationsViewHolder = ActionRationsViewHolder(view)
}

class ActionRationsViewHolder(itemView: View) : BaseViewHolder<ActionRationsAdapterModel>(itemView) {

    override fun bind(item: ActionRationsAdapterModel) {
        itemView.findViewById<TextView>(R.id.actionRationsTitleTextView).text = item.action.title
        itemView.findViewById<ImageView>(R.id.actionRationsIconView).setImageResource(item.action.icon)
        // The lambda reads the callback at tap time, so one set after binding still works.
        itemView.setOnClickListener { item.onActionClick?.invoke() }
    }
}
