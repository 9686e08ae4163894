/*
 * Wraps an InfoUiModel as a list item using the item_program_info layout, whose views
 * InfoViewHolder fills.
 */
package com.welvivex.training.ui.screen.program

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.training.ui.R
import com.welvivex.training.ui.screen.program.model.InfoUiModel

data class InfoAdapterModel(val infoUiModel: InfoUiModel) :
    AdapterItemModel(R.layout.item_program_info) {

    override fun viewHolder(view: View): InfoViewHolder = InfoViewHolder(view)
}
