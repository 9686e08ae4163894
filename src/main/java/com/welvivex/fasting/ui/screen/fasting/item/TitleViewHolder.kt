/*
 * Holder for the title row. Its bind sets nothing, so the row shows only what its layout defines.
 */
package com.welvivex.fasting.ui.screen.fasting.item

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer

class TitleViewHolder(override val containerView: View) :
    BaseViewHolder<TitleAdapterModel>(containerView), LayoutContainer {
    override fun bind(item: TitleAdapterModel) {

    }
}
