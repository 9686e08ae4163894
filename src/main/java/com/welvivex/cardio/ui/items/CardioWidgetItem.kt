/*
 * Adapter item for the cardio home widget, holding the count of finished cardio sessions and the
 * session in progress (null when none is running); it creates a CardioWidgetViewHolder.
 */
package com.welvivex.cardio.ui.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.cardio.ui.R
import com.welvivex.cardio.ui.model.CardioHomeUiModel

data class CardioWidgetItem(
    val finishedCardioCount: Int,
    val currentCardio: CardioHomeUiModel?
) : AdapterItemModel(R.layout.item_cardio_home) {

    /**
     * Not a constructor property, so it takes no part in equals, hashCode or copy.
     */
    var onClick: (() -> Unit)? = null

    override fun viewHolder(view: View): CardioWidgetViewHolder {
        return CardioWidgetViewHolder(view)
    }
}
