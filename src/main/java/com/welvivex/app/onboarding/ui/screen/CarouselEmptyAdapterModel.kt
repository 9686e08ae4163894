/*
 * Adapter item that inflates item_carousel_empty and builds a CarouselEmptyViewHolder, which binds
 * nothing.
 */
package com.welvivex.app.onboarding.ui.screen

import android.view.View
import com.welvivex.app.R
import com.welvivex.base.presentation.base.AdapterItemModel

class CarouselEmptyAdapterModel : AdapterItemModel(R.layout.item_carousel_empty) {
    override fun viewHolder(view: View) = CarouselEmptyViewHolder(view)
}
