/*
 * Adapter row model for the avatar switch; isActive holds the switch state and onClickListener
 * receives each change.
 */
package com.welvivex.settings.ui.gym

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.settings.presentation.R

data class TrainingSettingsAvatarAdapterItem(
	var isActive: Boolean
) : AdapterItemModel(R.layout.item_settings_avatar) {

	var onClickListener: ((Boolean) -> Unit)? = null

	override fun viewHolder(view: View) = TrainingSettingsAvatarViewHolder(view)
}
