/*
 * Adapter row model for a marathon card. It carries the state for the small progress view and two
 * optional click callbacks, and creates a MarathonViewHolder for its layout.
 */
package com.welvivex.running.ui.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.running.ui.R
import com.welvivex.running.ui.view.RunningProgressSmallView

internal class MarathonAdapterItem(val state: RunningProgressSmallView.State) :
    AdapterItemModel(R.layout.item_marathon_card) {
    var onClickAction: (() -> Unit)? = null
    var onHistoryClickAction: (() -> Unit)? = null

    override fun viewHolder(view: View): BaseViewHolder<*> = MarathonViewHolder(view)
}
