/*
 * Binds a live row: shows the live date text and adds a dot drawable at the text's end only while
 * the marathon is in progress.
 */
package com.welvivex.marathon.ui.marathon

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.marathon.ui.R
import kotlinx.android.extensions.LayoutContainer

class LiveViewHolder(
    override val containerView: View
) : BaseViewHolder<LiveAdapterModel>(containerView), LayoutContainer {

    private val marathonLiveTextView: TextView by unsafeLazy {containerView.findViewById<TextView>(R.id.marathonLiveTextView)}

    override fun bind(item: LiveAdapterModel) {
        // Resource id 0 clears the end slot, so a recycled row that showed the dot loses it when
        // bound to a finished marathon.
        marathonLiveTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,
            if (item.live.marathonInProgress) R.drawable.marathon_live_dot else 0, 0)
        marathonLiveTextView.text = item.live.liveDate
    }
}
