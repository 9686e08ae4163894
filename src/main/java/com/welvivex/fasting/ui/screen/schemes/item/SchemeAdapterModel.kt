/*
 * Wraps one scheme as a list item using the fasting scheme layout and SchemeViewHolder.
 */
package com.welvivex.fasting.ui.screen.schemes.item

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.model.SchemeUiModel

data class SchemeAdapterModel(
    val scheme: SchemeUiModel
) : AdapterItemModel(R.layout.item_fasting_scheme_layout) {
    override fun viewHolder(view: View): SchemeViewHolder {
        return SchemeViewHolder(view)
    }

    /**
     * Declared outside the constructor, so equals and hashCode ignore it; while null, taps do
     * nothing.
     */
    var schemeClickAction: (() -> Unit)? = null
}
