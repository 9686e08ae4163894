package com.welvivex.settings.ui.profile.items

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.settings.presentation.R

/** A row of the personal data: its title and value; a tap edits it. */
class ProfileSettingsViewHolder(itemView: View) : BaseViewHolder<ProfileSettingsAdapterItem>(itemView) {

    override fun bind(item: ProfileSettingsAdapterItem) {
        itemView.findViewById<TextView>(R.id.profileSettingsTitleView).text = item.title
        itemView.findViewById<TextView>(R.id.profileSettingsValueView).text = item.value
        itemView.setOnClickListener { item.itemClickAction?.invoke() }
    }
}
