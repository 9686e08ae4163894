/*
 * Adapter row model holding a category title, drawn with the category layout and bound by the
 * BagCategoryViewHolder it creates.
 */
package com.welvivex.alternatives.ui.screen.bag

import android.view.View
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.AdapterItemModel

data class BagCategoryUiModel(
    val categoryTitle: String,
) : AdapterItemModel(R.layout.ration_category_view) {

    override fun viewHolder(view: View): BagCategoryViewHolder {
        return BagCategoryViewHolder(view)
    }
}
