/*
 * Wraps one repeats set as a list row on the item_set layout, bound by RepeatsViewHolder; rows
 * match by the set's uniqueId and are unchanged only when the whole RepeatsUiModel is equal.
 */
package com.welvivex.gym.ui.screen.exercise

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.gym.api.model.PlaceholderModel
import com.welvivex.gym.ui.R
import com.welvivex.gym.ui.screen.exercise.model.RepeatsUiModel

data class RepeatsAdapterModel(
    val repeatsUiModel: RepeatsUiModel
): AdapterItemModel(
    layoutRes = R.layout.item_set
) {

    /**
     * Declared in the body, so data-class equality ignores it; the holder invokes it with the
     * set's placeholder on an info tap.
     */
    var onInfoClickListener: ((PlaceholderModel) -> Unit)? = null

    override fun viewHolder(view: View) = RepeatsViewHolder(view)

    override fun areItemsTheSame(newItem: AdapterItemModel) =
        newItem is RepeatsAdapterModel && newItem.repeatsUiModel.uniqueId == repeatsUiModel.uniqueId

    override fun areContentsTheSame(newItem: AdapterItemModel) =
        newItem is RepeatsAdapterModel && newItem.repeatsUiModel == repeatsUiModel
}
