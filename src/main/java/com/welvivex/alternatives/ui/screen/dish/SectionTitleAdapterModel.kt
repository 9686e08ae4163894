/*
 * Describes a section heading row; the layout id given to AdapterItemModel and viewHolder() let
 * the adapter inflate item_section_title_layout and wrap it.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.dish.model.SectionTitleUiModel
import com.welvivex.base.presentation.base.AdapterItemModel

data class SectionTitleAdapterModel(
    val sectionTitleUiModel: SectionTitleUiModel
) : AdapterItemModel(R.layout.item_section_title_layout) {
    override fun viewHolder(view: View): SectionTitleViewHolder = SectionTitleViewHolder(view)
}
