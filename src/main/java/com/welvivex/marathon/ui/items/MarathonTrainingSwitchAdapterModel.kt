/*
 * Adapter model for a training-settings switch row that ties its layout to the selected and
 * available options and creates its view holder.
 */
package com.welvivex.marathon.ui.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

data class MarathonTrainingSwitchAdapterModel(
    val selected: Int = 0,
    val options: List<Int>
) :
    AdapterItemModel(R.layout.item_marathon_details_training_settings_switch) {
    /**
     * It is declared in the class body, so it is not part of equals or hashCode.
     */
    var onTabSelected: ((Int) -> Unit)? = null
    override fun viewHolder(view: View): MarathonTrainingSwitchViewHolder =
        MarathonTrainingSwitchViewHolder(view)
}
