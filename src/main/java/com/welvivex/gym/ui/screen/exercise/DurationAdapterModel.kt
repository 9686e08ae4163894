/*
 * Wraps a DurationUiModel as a list item that inflates item_set and is bound by
 * DurationViewHolder; items match by the model's uniqueId and count as unchanged only when the
 * whole DurationUiModel is equal.
 */
package com.welvivex.gym.ui.screen.exercise

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.gym.api.model.PlaceholderModel
import com.welvivex.gym.ui.R
import com.welvivex.gym.ui.screen.exercise.model.DurationUiModel

data class DurationAdapterModel(
    val durationUiModel: DurationUiModel
) : AdapterItemModel(R.layout.item_set) {
    /**
     * Declared in the class body, so it is outside the data class equals and hashCode and never
     * affects areContentsTheSame.
     */
    var onInfoClickListener: ((PlaceholderModel) -> Unit)? = null

    override fun viewHolder(view: View) = DurationViewHolder(view)

    override fun areItemsTheSame(newItem: AdapterItemModel): Boolean =
        if (newItem is DurationAdapterModel) {
            newItem.durationUiModel.uniqueId == durationUiModel.uniqueId
        } else {
            false
        }

    override fun areContentsTheSame(newItem: AdapterItemModel): Boolean =
        if (newItem is DurationAdapterModel) {
            newItem.durationUiModel == durationUiModel
        } else {
            false
        }
}
