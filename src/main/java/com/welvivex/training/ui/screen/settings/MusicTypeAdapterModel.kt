/*
 * Wraps one music source option as a radio-style list row. The presenter assigns the selection
 * listener, and the view holder calls it on any tap of the row.
 */
package com.welvivex.training.ui.screen.settings

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.training.ui.R
import com.welvivex.training.ui.screen.settings.model.MusicTypeUiModel

internal data class MusicTypeAdapterModel(
    val musicTypeModel: MusicTypeUiModel
) : AdapterItemModel(R.layout.item_settings_radio_layout) {
    var onChangeStateListener: (() -> Unit)? = null

    override fun viewHolder(view: View): MusicTypeViewHolder {
        return MusicTypeViewHolder(view)
    }
}
