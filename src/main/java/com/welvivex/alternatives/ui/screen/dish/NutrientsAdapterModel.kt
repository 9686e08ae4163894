/*
 * Groups a list of item models, such as NutrientAdapterModel entries, into one
 * item_nutrients_layout row shown by NutrientsViewHolder.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.AdapterItemModel

data class NutrientsAdapterModel(
    val nutrients: List<AdapterItemModel>
) : AdapterItemModel(R.layout.item_nutrients_layout) {

    override fun viewHolder(view: View): NutrientsViewHolder =
        NutrientsViewHolder(view)
}
