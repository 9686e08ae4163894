/*
 * Holds the dish title row, pairing item_dish_title_layout with a TitleViewHolder that displays
 * titleUiModel.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.dish.model.TitleUiModel
import com.welvivex.base.presentation.base.AdapterItemModel

data class TitleAdapterModel(
    val titleUiModel: TitleUiModel
) : AdapterItemModel(R.layout.item_dish_title_layout) {
    override fun viewHolder(view: View): TitleViewHolder = TitleViewHolder(view)
}
