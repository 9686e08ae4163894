/*
 * Holds the item_carousel_empty layout; bind ignores its item, so the view looks the same at every
 * position.
 */
package com.welvivex.app.onboarding.ui.screen

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer

class CarouselEmptyViewHolder(
    override val containerView: View,
) : BaseViewHolder<CarouselEmptyAdapterModel>(containerView), LayoutContainer {

    override fun bind(item: CarouselEmptyAdapterModel) {
        // Do nothing because empty view holder
    }
}
