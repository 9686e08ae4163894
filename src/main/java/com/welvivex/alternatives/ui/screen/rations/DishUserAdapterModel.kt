/*
 * Adapter item for a user dish row, tied to item_dish_user_layout and creating its
 * DishUserViewHolder.
 */
package com.welvivex.alternatives.ui.screen.rations

import android.view.View
import com.welvivex.alternatives.api.model.MealModel
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.rations.model.UserDishUiModel
import com.welvivex.base.presentation.base.AdapterItemModel

data class DishUserAdapterModel(
    val dishUiModel: UserDishUiModel
) : AdapterItemModel(R.layout.item_dish_user_layout) {

    /**
     * The callbacks live outside the constructor, so data-class equality, hashCode and copy ignore
     * them.
     */
    var onActionClick: (() -> Unit)? = null
    var onDishClick: ((MealModel) -> Unit)? = null

    override fun viewHolder(view: View): DishUserViewHolder {
        return DishUserViewHolder(view)
    }
}
