/*
 * Clickable title and value row with an optional divider.
 */
package com.welvivex.training.ui.screen.program

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.training.ui.R

data class InfoClickableAdapterModel(
    val title: String,
    val value: String,
    val needDivider: Boolean = false
) : AdapterItemModel(R.layout.item_program_info_clickable) {
    /**
     * Declared outside the constructor, so it is left out of equals and hashCode.
     */
    var onClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View): InfoClickableViewHolder = InfoClickableViewHolder(view)
}
