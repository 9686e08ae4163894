/*
 * Fills a settings title row by looking up its text view on each bind and writing the item's title
 * into it, so a recycled row shows the current item.
 */
package com.welvivex.training.ui.screen.settings

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.training.ui.R
import kotlinx.android.extensions.LayoutContainer

class TitleViewHolder(
    override val containerView: View
) : BaseViewHolder<TitleAdapterModel>(containerView), LayoutContainer {

    override fun bind(item: TitleAdapterModel) {
        containerView.findViewById<TextView>(R.id.settingsTitleView).text = item.title
    }
}
