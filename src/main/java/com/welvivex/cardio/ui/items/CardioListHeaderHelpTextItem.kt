/*
 * Adapter item for the help-text header of the cardio list; it carries no data and only pairs its
 * layout with a CardioListHeaderHelpTextViewHolder.
 */
package com.welvivex.cardio.ui.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.cardio.ui.R

class CardioListHeaderHelpTextItem : AdapterItemModel(R.layout.item_cardio_list_header_help_text) {
    override fun viewHolder(view: View): CardioListHeaderHelpTextViewHolder {
        return CardioListHeaderHelpTextViewHolder(view)
    }
}
