/*
 * Adapter row that shows a titled tab switch with string options, a selected index and a callback
 * that the view holder forwards tab positions to.
 */
package com.welvivex.settings.ui.gym

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.settings.presentation.R

data class TrainingSettingsSwitchAdapterModel(
    val selected: Int = 0,
    val options: List<String>,
    val titleResourceId: Int?
) : AdapterItemModel(R.layout.item_settings_switch) {

    /**
     * Kept outside the constructor, so it takes no part in the data class's equals or copy;
     * callers set it after construction.
     */
    var onTabSelected: ((Int) -> Unit)? = null

    override fun viewHolder(view: View): TrainingSettingsSwitchViewHolder {
        return TrainingSettingsSwitchViewHolder(view)
    }
}
