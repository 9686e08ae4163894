/*
 * Fills a section heading row by copying sectionTitleUiModel.title from the bound model into its
 * single text view.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import android.widget.TextView
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import kotlinx.android.extensions.LayoutContainer

data class SectionTitleViewHolder(override val containerView: View) :
    BaseViewHolder<SectionTitleAdapterModel>(containerView),
    LayoutContainer {

    /**
     * The lookup runs inside the unsafeLazy delegate, so it happens on first use in bind rather
     * than at construction.
     */
    private val dishSectionTitleTextView by unsafeLazy<TextView> {
        containerView.findViewById(
            R.id.dishSectionTitleTextView
        )
    }

    override fun bind(item: SectionTitleAdapterModel) {
        dishSectionTitleTextView.text = item.sectionTitleUiModel.title
    }
}
