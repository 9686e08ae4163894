/*
 * Shows a CommunityDescriptionAdapterItem's text in the row's description view. That view is found
 * on first bind and reused afterwards.
 */
package com.welvivex.profile.ui.community.items

import android.view.View
import android.widget.TextView

import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.profile.ui.R

import kotlinx.android.extensions.LayoutContainer

class CommunityDescriptionViewHolder(
    override val containerView: View
) : BaseViewHolder<CommunityDescriptionAdapterItem>(containerView), LayoutContainer {

    private val description by unsafeLazy { containerView.findViewById<TextView>(R.id.description) }

    override fun bind(item: CommunityDescriptionAdapterItem) {
        // Replaced on every bind, so a recycled row never shows a previous item's text.
        description.text = item.description
    }
}
