/*
 * Binds the avatar switch row: shows isActive, builds a styled two-line label, and on each toggle
 * updates the item and then calls its onClickListener.
 */
package com.welvivex.settings.ui.gym

import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.spanWith
import com.welvivex.settings.presentation.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_settings_avatar.view.avatarSwitch

class TrainingSettingsAvatarViewHolder(override val containerView: View) :
    BaseViewHolder<TrainingSettingsAvatarAdapterItem>(containerView),
    LayoutContainer {

    override fun bind(item: TrainingSettingsAvatarAdapterItem) {
        val context = containerView.context
        val title = context.getString(R.string.settings_avatar_title)
        val subtitle = context.getString(R.string.settings_avatar_subtitle)

        containerView.apply {
            val view = avatarSwitch
            // Clearing the listener first stops the isChecked assignment below from firing a
            // listener left by an earlier bind of this recycled view.
            view.setOnCheckedChangeListener(null)
            view.isChecked = item.isActive

            // Title and subtitle are joined with a newline into one label, and spanWith gives each
            // part its own text appearance.
            val switchText = SpannableString(title + "\n" + subtitle).apply {
                spanWith(title) {
                    what = TextAppearanceSpan(context, R.style.Medium_18)
                }
                spanWith(subtitle) {
                    what = TextAppearanceSpan(context, R.style.Regular_12_Deluge)
                }
            }

            view.text = switchText

            // Writing isChecked back lets a later rebind show the same state; when no callback is
            // set, only the item is updated.
            view.setOnCheckedChangeListener { _, isChecked ->
                item.isActive = isChecked
                item.onClickListener?.invoke(isChecked)
            }
        }
    }
}
