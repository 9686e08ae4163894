/*
 * Pairs one description UI value with the item_description_layout resource, which goes to the base
 * class through its constructor, and builds the DescriptionViewHolder that binds it.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.dish.model.DescriptionUiModel
import com.welvivex.base.presentation.base.AdapterItemModel

data class DescriptionAdapterModel(
    val descriptionUiModel: DescriptionUiModel
) : AdapterItemModel(R.layout.item_description_layout) {
    override fun viewHolder(view: View): DescriptionViewHolder {
        return DescriptionViewHolder(view)
    }
}
