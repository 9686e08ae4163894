/*
 * Fills one icon row with its title and image, a check mark when the icon is enabled, and a lock
 * when it is premium and the user has no subscription. Taps are forwarded to the model's
 * onItemClick.
 */
package com.welvivex.settings.ui.appicon

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.settings.presentation.R

class AppIconViewHolder(view: View) : BaseViewHolder<AppIconAdapterModel>(view) {

    override fun bind(item: AppIconAdapterModel) {
        // The listener is set again on every bind, so a recycled row reports its current item.
        itemView.setOnClickListener {
            item.onItemClick?.invoke(item)
        }
        itemView.findViewById<TextView>(R.id.title).text = item.icon.title
        itemView.findViewById<View>(R.id.checked).isVisible = item.checked
        itemView.findViewById<ImageView>(R.id.icon).setImageResource(item.icon.icon)
        // The lock appears in exactly the case where the presenter opens the paywall instead of
        // setting the icon.
        itemView.findViewById<View>(R.id.locked).isVisible = item.icon.premium && !item.hasSubscription
    }
}
