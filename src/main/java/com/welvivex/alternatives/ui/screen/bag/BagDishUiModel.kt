/*
 * Adapter row model wrapping a BagDishModel, drawn with the bag dish layout and bound by the
 * BagDishViewHolder it creates.
 */
package com.welvivex.alternatives.ui.screen.bag

import android.view.View
import com.welvivex.alternatives.api.model.BagDishModel
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.AdapterItemModel

data class BagDishUiModel(
    val bagDishModel: BagDishModel
) : AdapterItemModel(R.layout.ration_bag_dish_layout) {

    /**
     * The callbacks are declared in the class body, so they are not part of the data class equals,
     * hashCode or copy, and the owner must set them after construction.
     */
    var onDishClickListener: ((String) -> Unit)? = null
    var onDishPlusClickListener: ((String) -> Unit)? = null
    var onDishMinusClickListener: ((String) -> Unit)? = null

    override fun viewHolder(view: View): BagDishViewHolder {
        return BagDishViewHolder(view)
    }
}
