/*
 * Fills an event row from its MarathonEventAdapterItem. It loads the event image into the image
 * view, sets the title and dates, and routes row clicks to the item's callback.
 */
package com.welvivex.marathon.ui.items

import android.view.View

import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.marathon.ui.R
import kotlinx.android.synthetic.main.item_marathon_event.view.image
import kotlinx.android.synthetic.main.item_marathon_event.view.subtitle
import kotlinx.android.synthetic.main.item_marathon_event.view.title

/**
 * Holder built by MarathonEventAdapterItem for the item_marathon_event layout: the event's
 * picture, title and dates.
 */
class MarathonEventViewHolder(
    view: View
) : BaseViewHolder<MarathonEventAdapterItem>(view) {

    override fun bind(item: MarathonEventAdapterItem) {
        val image = itemView.image
        // A null event image becomes an empty string, so load always gets a non-null argument; fit
        // and crop size the picture to the view.
        ImageLoader.with(image)
            .load(item.event.image ?: "")
            .fit()
            .crop()
            .setPlaceHolder(R.drawable.default_placeholder)
            .draw(image)
        itemView.title.text = item.event.title
        itemView.subtitle.text = item.dates
        // The listener reads item.onClick when the row is tapped, so a callback assigned after
        // binding still runs. A null callback makes the tap do nothing, and each rebind replaces
        // the previous listener.
        itemView.setOnClickListener { item.onClick?.invoke() }
    }

}
