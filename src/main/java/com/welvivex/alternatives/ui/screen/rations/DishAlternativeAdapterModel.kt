package com.welvivex.alternatives.ui.screen.rations

import android.view.View
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.rations.model.AlternativeDishUiModel
import com.welvivex.base.presentation.base.AdapterItemModel

/**
 * One recommended dish in a meal's carousel. The callbacks stay out of the constructor, so
 * equality ignores them.
 */
data class DishAlternativeAdapterModel(
    val dishUiModel: AlternativeDishUiModel
) : AdapterItemModel(R.layout.item_dish_alternative_layout) {

    var onActionClick: (() -> Unit)? = null
    var onDishClick: (() -> Unit)? = null

    override fun viewHolder(view: View): DishAlternativeViewHolder = DishAlternativeViewHolder(view)
}
