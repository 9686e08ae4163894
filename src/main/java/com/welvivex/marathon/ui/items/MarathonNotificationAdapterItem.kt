/*
 * Row model whose switch state, isActive, the view holder both reads and writes back.
 */
package com.welvivex.marathon.ui.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

data class MarathonNotificationAdapterItem(var isActive: Boolean) :
    AdapterItemModel(R.layout.item_marathon_details_notification) {

    override fun viewHolder(view: View) = MarathonNotificationViewHolder(view)

    /**
     * Declared in the body, so data-class equality ignores it.
     */
    var onClickListener: ((Boolean) -> Unit)? = null
}
