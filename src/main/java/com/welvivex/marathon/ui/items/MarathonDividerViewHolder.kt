/*
 * View holder for the divider row; its layout is static, so bind sets nothing from the item.
 */
package com.welvivex.marathon.ui.items

import android.view.View

import com.welvivex.base.presentation.base.BaseViewHolder

import kotlinx.android.extensions.LayoutContainer

class MarathonDividerViewHolder(override val containerView: View) :
    BaseViewHolder<MarathonDividerAdapterItem>(containerView), LayoutContainer {

    override fun bind(item: MarathonDividerAdapterItem) {
    }
}
