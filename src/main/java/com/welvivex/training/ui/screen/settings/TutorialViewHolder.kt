/*
 * Fills a settings switch row from its tutorial model and forwards the user's toggles to the
 * item's listener.
 */
package com.welvivex.training.ui.screen.settings

import android.view.View
import com.google.android.material.switchmaterial.SwitchMaterial
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.training.ui.R
import kotlinx.android.extensions.LayoutContainer

class TutorialViewHolder(
    override val containerView: View
) : BaseViewHolder<TutorialAdapterModel>(containerView), LayoutContainer {

    override fun bind(item: TutorialAdapterModel) {
        containerView.findViewById<SwitchMaterial>(R.id.settingsSwitchView).apply {
            text = item.tutorialModel.title
            isChecked = item.tutorialModel.enabled
            // The item's listener is read when the switch changes, not at bind time, so one set
            // later still takes effect; while it is null, toggles are ignored.
            setOnCheckedChangeListener { _, isChecked -> item.onChangeStateListener?.invoke(isChecked) }
        }
    }
}
