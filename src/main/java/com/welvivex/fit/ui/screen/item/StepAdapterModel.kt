/*
 * Wraps one StepUiModel as a steps history row with its own layout and StepViewHolder.
 */
package com.welvivex.fit.ui.screen.item

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.fit.ui.R
import com.welvivex.fit.ui.model.StepUiModel

/**
 * Equality and hashCode depend only on step, the sole constructor property.
 */
data class StepAdapterModel(
    val step: StepUiModel
) : AdapterItemModel(R.layout.item_steps_history) {

    override fun viewHolder(view: View) = StepViewHolder(view)
}
