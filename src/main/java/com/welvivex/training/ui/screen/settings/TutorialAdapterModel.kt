/*
 * Describes a settings switch row for one tutorial option; a listener can be attached to hear when
 * the user toggles it.
 */
package com.welvivex.training.ui.screen.settings

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.training.ui.R
import com.welvivex.training.ui.screen.settings.model.TutorialUiModel

data class TutorialAdapterModel(
    val tutorialModel: TutorialUiModel
) : AdapterItemModel(R.layout.item_settings_switch_layout) {

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy.
     */
    var onChangeStateListener: ((Boolean) -> Unit)? = null

    override fun viewHolder(view: View) = TutorialViewHolder(view)
}
