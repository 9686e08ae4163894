/*
 * Shows a title item's text in the marathonHomeTitle text view of its container.
 */
package com.welvivex.marathon.ui.home

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.marathon.ui.R
import kotlinx.android.extensions.LayoutContainer

class MarathonHomeTitleViewHolder(
    override val containerView: View
) : BaseViewHolder<MarathonHomeTitleAdapterItem>(containerView), LayoutContainer {


    override fun bind(item: MarathonHomeTitleAdapterItem) {
        // Looked up on every bind; if the layout lacks this id, setting text throws.
        containerView.findViewById<TextView>(R.id.marathonHomeTitle).text = item.title
    }
}
