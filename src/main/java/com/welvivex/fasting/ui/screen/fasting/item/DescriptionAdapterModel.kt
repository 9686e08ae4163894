/*
 * Carries one description for the list and creates the holder that draws it with the description
 * item layout.
 */
package com.welvivex.fasting.ui.screen.fasting.item

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.model.DescriptionUiModel

data class DescriptionAdapterModel(
    val description: DescriptionUiModel,
) : AdapterItemModel(R.layout.item_fasting_description_layout) {

    override fun viewHolder(view: View): DescriptionViewHolder {
        return DescriptionViewHolder(view)
    }

    /**
     * Declared outside the constructor, so data-class equals and copy ignore it; when null, taps
     * do nothing.
     */
    var onClick: (() -> Unit)? = null
}
