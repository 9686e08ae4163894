/*
 * List item for a program cycle heading; as a data class it compares equal to any item holding an
 * equal title model.
 */
package com.welvivex.training.ui.screen.program

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.training.ui.R
import com.welvivex.training.ui.screen.program.model.CycleTitleUiModel

data class CycleTitleAdapterModel(
        val cycleTitleUiModel: CycleTitleUiModel
) : AdapterItemModel(R.layout.item_program_cycle_title) {

    override fun viewHolder(view: View) =
            CycleTitleViewHolder(view)

}
