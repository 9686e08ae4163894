/*
 * Holds a settings row in the program list; bind is a no-op, so the row takes no data from its
 * item.
 */
package com.welvivex.training.ui.screen.program

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer

class SettingsViewHolder(override val containerView: View) :
    BaseViewHolder<SettingsAdapterModel>(containerView), LayoutContainer {

    override fun bind(item: SettingsAdapterModel) = Unit
}
