/*
 * Wraps a GymModel as a list item that inflates item_gym_view and is bound by GymViewHolder. Both
 * diff checks compare the whole GymModel, so any field change makes the list treat it as a
 * different item; the click listener sits in the class body and stays out of equality.
 */
package com.welvivex.gym.ui.screen.exercise

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.gym.api.model.GymModel
import com.welvivex.gym.ui.R

data class GymAdapterModel(
    val model: GymModel
) : AdapterItemModel(R.layout.item_gym_view) {
    var onClickListener: ((GymModel) -> Unit)? = null

    override fun viewHolder(view: View) = GymViewHolder(view)

    override fun areItemsTheSame(newItem: AdapterItemModel): Boolean =
        if (newItem is GymAdapterModel) {
            newItem.model == model
        } else {
            false
        }

    override fun areContentsTheSame(newItem: AdapterItemModel): Boolean =
        if (newItem is GymAdapterModel) {
            newItem.model == model
        } else {
            false
        }
}
