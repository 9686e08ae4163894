/*
 * Shows a block title in the completed list by copying the model's title into a TextView.
 */
package com.welvivex.history.ui.screen.completed

import android.view.View
import android.widget.TextView

import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.history.ui.R

import kotlinx.android.extensions.LayoutContainer

class BlockTitleViewHolder(override val containerView: View) : BaseViewHolder<BlockTitleAdapterModel>(containerView), LayoutContainer {

    /**
     * Resolved lazily on first use and cached, so later binds on a recycled holder reuse the same
     * view.
     */
    private val blockTitleView: TextView by unsafeLazy { containerView.findViewById(R.id.blockTitleView) }

    override fun bind(item: BlockTitleAdapterModel) {
        blockTitleView.text = item.blockTitleUiModel.title
    }
}
