/*
 * Adapter row model for the steps card: a null count selects the not-connected layout, and onClick
 * is assigned after construction.
 */
package com.welvivex.plan.ui.item

import android.view.View

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.plan.ui.R

data class StepsGoogleFitAdapterItem(val itemsCount: Int? = null, val goal: Int) :
    AdapterItemModel(R.layout.item_steps_google_fit) {
    var onClick: (() -> Unit)? = null
    override fun viewHolder(view: View) = StepsGoogleFitViewHolder(view)
}
