/*
 * Adapter row model holding a text and an optional click callback, bound by
 * TrainingSettingsExcludeViewHolder.
 */
package com.welvivex.settings.ui.gym

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.settings.presentation.R

data class TrainingSettingsExcludeAdapterModel(val text: String) :
    AdapterItemModel(R.layout.item_settings_exclude_exercise) {

    var onClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View) = TrainingSettingsExcludeViewHolder(view)
}
