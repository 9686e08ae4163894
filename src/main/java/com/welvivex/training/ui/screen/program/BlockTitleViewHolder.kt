/*
 * Displays a block heading row by copying the carried title into the layout's title view each time
 * the holder is bound to an item.
 */
package com.welvivex.training.ui.screen.program

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_program_block_title.*

class BlockTitleViewHolder(override val containerView: View)
    : BaseViewHolder<BlockTitleAdapterModel>(containerView), LayoutContainer {

    override fun bind(item: BlockTitleAdapterModel) {
        programBlockTitleView.text = item.blockTitleUiModel.title
    }
}
