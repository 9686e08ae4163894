/*
 * Binds the notification row, a single switch whose text puts a styled title over a subtitle. Each
 * toggle writes back into the item and then notifies its listener.
 */
package com.welvivex.marathon.ui.items

import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.spanWith
import com.welvivex.marathon.ui.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_marathon_details_notification.view.notificationSwitch

class MarathonNotificationViewHolder(override val containerView: View) :
    BaseViewHolder<MarathonNotificationAdapterItem>(containerView), LayoutContainer {

    override fun bind(item: MarathonNotificationAdapterItem) {
        val context = containerView.context
        val title = context.getString(R.string.marathon_details_notification_title)
        val subtitle = context.getString(R.string.marathon_details_notification_subtitle)
        containerView.notificationSwitch.apply {
            // Detach the listener so restoring the state doesn't fire a click
            setOnCheckedChangeListener(null)
            isChecked = item.isActive
            // The title and subtitle are joined by a newline into one text, so the switch shows
            // two lines, and each line gets its own text appearance span.
            text = SpannableString("$title\n$subtitle").apply {
                spanWith(title) {
                    what = TextAppearanceSpan(context, R.style.Medium_18)
                }
                spanWith(subtitle) {
                    what = TextAppearanceSpan(context, R.style.Regular_12_Deluge)
                }
            }
            // Attached last, after the state and text are set. Updating isActive keeps the model
            // in step, so a rebind restores the user's choice.
            setOnCheckedChangeListener { _, isChecked ->
                item.isActive = isChecked
                item.onClickListener?.invoke(isChecked)
            }
        }
    }
}
