/*
 * Shows an action item's title and makes a tap anywhere on the row call that item's click
 * listener.
 */
package com.welvivex.profile.ui.screen.profile

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.profile.ui.R
import kotlinx.android.extensions.LayoutContainer

class ActionViewHolder(override val containerView: View) : BaseViewHolder<ActionAdapterModel>(containerView), LayoutContainer {

    private val profileActionView = unsafeLazy { containerView.findViewById<TextView>(R.id.profileActionView) }

    override fun bind(item: ActionAdapterModel) {
        profileActionView.value.text = item.actionUiModel.title
        // The listener is read when the tap happens, so a listener set after binding still fires,
        // and a null one makes the tap do nothing.
        containerView.setOnClickListener {
            item.onActionClickListener?.invoke()
        }
    }
}
