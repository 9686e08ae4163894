/*
 * List item for the planning card, shown with item_fasting_planing. The owner sets the callbacks
 * after construction, and FastingPlaningViewHolder invokes them on clicks.
 */
package com.welvivex.fasting.ui

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel

data class FastingPlaningAdapterModel(
        val fastingPlaningUiModel: FastingPlaningUiModel
) : AdapterItemModel(layoutRes = R.layout.item_fasting_planing) {

    /**
     * Declared in the body, so data-class equality and hashCode ignore these listeners and compare
     * only fastingPlaningUiModel.
     */
    var onItemClickListener: (() -> Unit)? = null
    var onHideClickListener: (() -> Unit)? = null
    var onActionClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View): FastingPlaningViewHolder {
        return FastingPlaningViewHolder(view)
    }
}
