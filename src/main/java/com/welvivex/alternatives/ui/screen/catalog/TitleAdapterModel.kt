/*
 * Wraps a section title for the catalog list. Its layout id selects the title row, and viewHolder
 * creates the matching TitleViewHolder.
 */
package com.welvivex.alternatives.ui.screen.catalog

import android.view.View
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.catalog.model.TitleUiModel
import com.welvivex.base.presentation.base.AdapterItemModel

data class TitleAdapterModel(
    val title: TitleUiModel
) : AdapterItemModel(R.layout.item_catalog_title) {

    override fun viewHolder(view: View) = TitleViewHolder(view)
}
