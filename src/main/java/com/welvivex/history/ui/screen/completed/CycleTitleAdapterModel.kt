/*
 * Describes a cycle-title list row by pairing a CycleTitleUiModel with its layout and creating a
 * CycleTitleViewHolder.
 */
package com.welvivex.history.ui.screen.completed

import android.view.View

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.history.ui.R
import com.welvivex.history.ui.screen.completed.model.CycleTitleUiModel

data class CycleTitleAdapterModel(val cycleTitleUiModel: CycleTitleUiModel) :
    AdapterItemModel(R.layout.item_completed_cycle_title) {

    override fun viewHolder(view: View) = CycleTitleViewHolder(view)
}
