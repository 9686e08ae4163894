/*
 * Wraps one rest period as a list row on the item_rest layout, bound by RestViewHolder; rows match
 * by uniqueId and are unchanged only when the whole RestUiModel is equal.
 */
package com.welvivex.gym.ui.screen.exercise

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.gym.ui.R
import com.welvivex.gym.ui.screen.exercise.model.RestUiModel

data class RestAdapterModel(
    val restUiModel: RestUiModel
): AdapterItemModel(
    layoutRes = R.layout.item_rest
) {
    override fun viewHolder(view: View) = RestViewHolder(view)

    override fun areItemsTheSame(newItem: AdapterItemModel) =
        newItem is RestAdapterModel && newItem.restUiModel.uniqueId == restUiModel.uniqueId

    override fun areContentsTheSame(newItem: AdapterItemModel) =
        newItem is RestAdapterModel && newItem.restUiModel == restUiModel
}
