/*
 * Binds a music source row. It sets the title with a start icon, sets the radio state from the
 * model, sets the divider visibility, and adds a click on the whole row that forwards to the
 * model's listener.
 */
package com.welvivex.training.ui.screen.settings

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.training.ui.R
import kotlinx.android.extensions.LayoutContainer

internal class MusicTypeViewHolder(
    override val containerView: View
) : BaseViewHolder<MusicTypeAdapterModel>(containerView), LayoutContainer {

    override fun bind(item: MusicTypeAdapterModel) {
        containerView
            .findViewById<TextView>(R.id.settingsTitleView)
            .run {
                text = item.musicTypeModel.title
                // The icon goes at the start edge. Zeros leave the other three sides without
                // drawables.
                setCompoundDrawablesRelativeWithIntrinsicBounds(item.musicTypeModel.icon, 0, 0, 0)
            }

        containerView
            .findViewById<RadioButton>(R.id.settingsRadioView)
            .isChecked = item.musicTypeModel.selected

        // The listener is read from the item when the tap happens, so a listener assigned after
        // binding still fires.
        containerView.setOnClickListener {
            item.onChangeStateListener?.invoke()
        }

        containerView
            .findViewById<View>(R.id.settingsDividerView)
            .visibleIf { item.musicTypeModel.needDivider }
    }
}
