/*
 * Displays a cycle heading row by copying the carried title into the layout's title view each time
 * the holder is bound to an item.
 */
package com.welvivex.training.ui.screen.program

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_program_cycle_title.*

class CycleTitleViewHolder(override val containerView: View)
    : BaseViewHolder<CycleTitleAdapterModel>(containerView), LayoutContainer {

    override fun bind(item: CycleTitleAdapterModel) {
        programCycleTitleView.text = item.cycleTitleUiModel.title
    }
}
