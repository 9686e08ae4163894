/*
 * Loads a feedback image from the item's URL into the row's ImageView, with fit and crop applied
 * and a default placeholder set.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import android.widget.ImageView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.marathon.ui.R
import kotlinx.android.extensions.LayoutContainer

class MarathonFeedbackViewHolder(override val containerView: View) :
    BaseViewHolder<MarathonFeedbackAdapterItem>(containerView), LayoutContainer {

    override fun bind(item: MarathonFeedbackAdapterItem) {
        // The chain sets the URL, fit, crop and placeholder before draw; draw gets the same
        // ImageView that with() received, found by a second lookup.
        ImageLoader
            .with(containerView.findViewById<ImageView>(R.id.feedbackImage))
            .load(url = item.imageUrl)
            .fit()
            .crop()
            .setPlaceHolder(R.drawable.default_placeholder)
            .draw(containerView.findViewById(R.id.feedbackImage))
    }
}
