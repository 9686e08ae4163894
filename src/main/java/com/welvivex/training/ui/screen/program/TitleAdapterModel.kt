/*
 * Content-free list item that only supplies the item_program_title layout and creates a
 * TitleViewHolder for it.
 */
package com.welvivex.training.ui.screen.program

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.training.ui.R

class TitleAdapterModel : AdapterItemModel(R.layout.item_program_title) {

    override fun viewHolder(view: View): TitleViewHolder = TitleViewHolder(view)
}
