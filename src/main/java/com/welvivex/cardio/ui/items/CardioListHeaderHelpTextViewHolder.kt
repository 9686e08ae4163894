/*
 * Holder for the help-text header row; bind sets nothing, so the row shows only what its layout
 * defines.
 */
package com.welvivex.cardio.ui.items

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder

class CardioListHeaderHelpTextViewHolder(
    view: View
) : BaseViewHolder<CardioListHeaderHelpTextItem>(view) {

    override fun bind(item: CardioListHeaderHelpTextItem) = with(itemView) {
    }
}
