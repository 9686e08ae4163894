/*
 * Shows one partner logo. bind passes the partner's imageUrl to ImageLoader, which draws it into
 * the layout's only ImageView. No placeholder is set, unlike the marathon card background.
 */
package com.welvivex.marathon.ui.home

import android.view.View
import android.widget.ImageView

import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.marathon.ui.R

import kotlinx.android.extensions.LayoutContainer

class PartnerViewHolder(override val containerView: View) :
    BaseViewHolder<PartnerAdapterModel>(containerView), LayoutContainer {

    private val marathonPartnerImageView = unsafeLazy {
        containerView.findViewById<ImageView>(R.id.marathonPartnerImageView)
    }

    override fun bind(item: PartnerAdapterModel) {

        // Each bind loads the image again into the same view, so a recycled holder shows the new
        // partner.
        ImageLoader
            .with(marathonPartnerImageView.value)
            .load(item.partner.imageUrl)
            .draw(marathonPartnerImageView.value)

    }
}
