/*
 * Binds the empty-state title and subtitle into their TextViews each time the row is bound.
 */
package com.welvivex.marathon.ui.items

import android.view.View
import android.widget.TextView

import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.marathon.ui.R

class MarathonEmptyViewHolder(view: View) : BaseViewHolder<MarathonEmptyAdapterItem>(view) {
    override fun bind(item: MarathonEmptyAdapterItem) {
        // The safe call skips a text view that the layout does not contain instead of failing.
        itemView.findViewById<TextView>(R.id.titleTextView)?.text = item.title
        itemView.findViewById<TextView>(R.id.subtitleTextView)?.text = item.subtitle

    }
}
