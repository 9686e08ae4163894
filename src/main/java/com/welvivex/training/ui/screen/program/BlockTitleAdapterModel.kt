/*
 * List item for a program block heading, pairing its layout with the title model and the view
 * holder that displays it.
 */
package com.welvivex.training.ui.screen.program

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.training.ui.R
import com.welvivex.training.ui.screen.program.model.BlockTitleUiModel

class BlockTitleAdapterModel(
        val blockTitleUiModel: BlockTitleUiModel
) : AdapterItemModel(R.layout.item_program_block_title) {

    override fun viewHolder(view: View) =
            BlockTitleViewHolder(view)

}
