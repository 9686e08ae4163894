/*
 * A row model holding a title and a value, drawn from item_profile_settings and bound by
 * ProfileSettingsViewHolder.
 */
package com.welvivex.settings.ui.profile.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.settings.presentation.R

data class ProfileSettingsAdapterItem(
    val title: String,
    val value: String,
) : AdapterItemModel(R.layout.item_profile_settings) {

    /**
     * Declared outside the constructor, so it is not part of equals, hashCode or copy.
     */
    var itemClickAction: (() -> Unit)? = null

    override fun viewHolder(view: View) = ProfileSettingsViewHolder(view)
}
