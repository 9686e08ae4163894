/*
 * Pairs one cooking-time UI value with the item_cooking_time_layout resource, which goes to the
 * base class through its constructor, and builds the CookingTimeViewHolder that binds it.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.dish.model.CookingTimeUiModel
import com.welvivex.base.presentation.base.AdapterItemModel

data class CookingTimeAdapterModel(
    val cookingTimeUiModel: CookingTimeUiModel
) : AdapterItemModel(R.layout.item_cooking_time_layout) {
    override fun viewHolder(view: View): CookingTimeViewHolder {
        return CookingTimeViewHolder(view)
    }
}
