/*
 * Adapter item for one cardio training, holding its title and image URL and creating a
 * CardioTrainingViewHolder for its layout.
 */
package com.welvivex.cardio.ui.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.cardio.ui.R

data class CardioTrainingItem(
    val title: String,
    val image: String
) : AdapterItemModel(R.layout.item_cardio_training) {

    /**
     * Declared outside the constructor, so it is left out of the data class's equals and hashCode:
     * two items that differ only in their handler compare equal.
     */
    var onClick: (() -> Unit)? = null

    override fun viewHolder(view: View): CardioTrainingViewHolder {
        return CardioTrainingViewHolder(view)
    }
}
