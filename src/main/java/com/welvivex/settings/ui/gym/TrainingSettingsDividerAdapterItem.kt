/*
 * Adapter row model that shows the settings divider layout with its own view holder.
 */
package com.welvivex.settings.ui.gym

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.settings.presentation.R

class TrainingSettingsDividerAdapterItem : AdapterItemModel(R.layout.item_settings_divider) {
	override fun viewHolder(view: View) = TrainingSettingsDividerViewHolder(view)
}
