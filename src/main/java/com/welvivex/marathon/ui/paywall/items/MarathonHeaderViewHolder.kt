/*
 * Binds the header row by wiring its back button to the item's callback and loading the header
 * image from the item's URL.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import android.widget.ImageView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.marathon.ui.R
import kotlinx.android.extensions.LayoutContainer

class MarathonHeaderViewHolder(override val containerView: View) :
    BaseViewHolder<MarathonHeaderAdapterItem>(containerView), LayoutContainer {

    override fun bind(item: MarathonHeaderAdapterItem) {

        // Setting the listener on every bind replaces the one from the row's previous item; if the
        // callback is null, a tap does nothing.
        containerView.findViewById<ImageView>(R.id.headerBackBtn).setOnClickListener {
            item.onBackClickListener?.invoke()
        }

        // Unlike the feedback image, this load sets no placeholder before draw.
        ImageLoader
            .with(containerView.findViewById<ImageView>(R.id.headerImageView))
            .load(url = item.imageUrl)
            .fit()
            .crop()
            .draw(containerView.findViewById(R.id.headerImageView))
    }
}
