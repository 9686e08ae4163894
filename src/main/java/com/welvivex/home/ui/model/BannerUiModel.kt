/*
 * Wraps a BannerModel as a list row that uses banner_item_view and BannerViewHolder. The banner
 * message serves as the row's identity, while a content change is found by comparing the whole
 * model.
 */
package com.welvivex.home.ui.model

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.home.api.model.BannerModel
import com.welvivex.home.ui.R
import com.welvivex.home.ui.item.BannerViewHolder

data class BannerUiModel(val banner: BannerModel) : AdapterItemModel(R.layout.banner_item_view) {

    /**
     * Declared in the body, not the constructor, so it is left out of data-class equals, hashCode
     * and copy.
     */
    var onBannerClickListener: ((BannerModel) -> Unit)? = null

    override fun viewHolder(view: View): BannerViewHolder =
        BannerViewHolder(view)

    override fun areItemsTheSame(newItem: AdapterItemModel): Boolean =
        if (newItem is BannerUiModel) banner.message == newItem.banner.message else false

    override fun areContentsTheSame(newItem: AdapterItemModel): Boolean =
        if (newItem is BannerUiModel) banner == newItem.banner else false
}
