/*
 * Wraps one marathon as a list item with its own layout and view holder.
 */
package com.welvivex.marathon.ui.home

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R
import com.welvivex.marathon.ui.home.model.MarathonUiModel

data class MarathonHomeAdapterItem(
    val marathon: MarathonUiModel
) : AdapterItemModel(R.layout.item_marathon_home) {
    override fun viewHolder(view: View): MarathonHomeViewHolder {
        return MarathonHomeViewHolder(view)
    }

    /**
     * Callbacks start null and, being declared outside the constructor, are left out of equals,
     * hashCode and copy.
     */
    var onClickListener: (() -> Unit)? = null
    var onActionClick: (() -> Unit)? = null
    var onRunningClick: (() -> Unit)? = null

}
