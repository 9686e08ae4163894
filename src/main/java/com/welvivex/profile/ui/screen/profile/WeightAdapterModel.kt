/*
 * Pairs a weight UI model with the item_profile_weight_layout layout and builds a WeightViewHolder
 * for that view. As a data class, models holding equal weight data compare equal.
 */
package com.welvivex.profile.ui.screen.profile

import android.view.View

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.profile.ui.R
import com.welvivex.profile.ui.screen.profile.model.WeightUiModel

internal data class WeightAdapterModel(val weightUiModel: WeightUiModel) :
    AdapterItemModel(R.layout.item_profile_weight_layout) {
    override fun viewHolder(view: View): WeightViewHolder = WeightViewHolder(view)
}
