/*
 * View holder for the divider row; bind does nothing because the divider item carries no data.
 */
package com.welvivex.settings.ui.gym

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer

class TrainingSettingsDividerViewHolder(override val containerView: View) :
    BaseViewHolder<TrainingSettingsDividerAdapterItem>(containerView),
    LayoutContainer {

    override fun bind(item: TrainingSettingsDividerAdapterItem) {
    }
}
