/*
 * Binds the heading text into the textView of the event title row on each bind.
 */
package com.welvivex.marathon.ui.items

import android.view.View
import android.widget.TextView

import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.marathon.ui.R

class MarathonEventTitleViewHolder(view: View) :
    BaseViewHolder<MarathonEventTitleAdapterItem>(view) {

    override fun bind(item: MarathonEventTitleAdapterItem) {
        itemView.findViewById<TextView>(R.id.textView).text = item.text
    }

}
