/*
 * Wraps a section title string as a list item that uses the title layout and the title view
 * holder.
 */
package com.welvivex.marathon.ui.home

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

class MarathonHomeTitleAdapterItem(
    val title: String
) : AdapterItemModel(R.layout.item_marathon_home_title) {
    override fun viewHolder(view: View): MarathonHomeTitleViewHolder {
        return MarathonHomeTitleViewHolder(view)
    }
}
