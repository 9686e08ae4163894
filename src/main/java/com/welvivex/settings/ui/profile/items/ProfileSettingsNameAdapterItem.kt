/*
 * A row model for the editable name, drawn from item_profile_settings_name and bound by
 * ProfileSettingsNameViewHolder.
 */
package com.welvivex.settings.ui.profile.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.settings.presentation.R

data class ProfileSettingsNameAdapterItem(
    val value: String,
) : AdapterItemModel(R.layout.item_profile_settings_name) {

    /**
     * Not part of data-class equality; it receives the field's text when Done is pressed.
     */
    var itemDoneAction: ((String?) -> Unit)? = null

    override fun viewHolder(view: View) = ProfileSettingsNameViewHolder(view)
}
