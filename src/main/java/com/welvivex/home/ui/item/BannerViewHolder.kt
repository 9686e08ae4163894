package com.welvivex.home.ui.item

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.home.ui.R
import com.welvivex.home.ui.model.BannerUiModel

/** A home banner: its message; a tap hands the banner to the listener. */
class BannerViewHolder(view: View) : BaseViewHolder<BannerUiModel>(view) {

    override fun bind(item: BannerUiModel) {
        itemView.findViewById<TextView>(R.id.bannerMessageTextView).text = item.banner.message
        itemView.setOnClickListener { item.onBannerClickListener?.invoke(item.banner) }
    }
}
