/*
 * Shows the extra users count from UserExtraAdapterItem as text in the row's extraTextView.
 */
package com.welvivex.training.ui.screen.program

import android.view.View
import android.widget.TextView

import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.training.ui.R

import kotlinx.android.extensions.LayoutContainer

class UserExtraViewHolder(
    override val containerView: View,
) : BaseViewHolder<UserExtraAdapterItem>(containerView), LayoutContainer {

    override fun bind(item: UserExtraAdapterItem) = with(item) {
        // A plus sign is prefixed with no range check, so 3 shows "+3", 0 shows "+0" and -2 shows
        // "+-2".
        containerView.findViewById<TextView>(R.id.extraTextView).text = "+$usersCount"
    }
}
