/*
 * Wraps a training progress UI model as a clickable list item that inflates
 * item_training_progress_title_item and is bound by TrainingProgressTitleItemViewHolder.
 */
package com.welvivex.trainingprogress.ui.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.trainingprogress.ui.R
import com.welvivex.trainingprogress.ui.models.TrainingProgressItemUiModel

internal data class TrainingProgressTitleItemAdapterItem (
    val model: TrainingProgressItemUiModel
) : AdapterItemModel(layoutRes = R.layout.item_training_progress_title_item) {

    /**
     * This is declared outside the constructor, so data-class equality and copy ignore it.
     */
    var onClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View): TrainingProgressTitleItemViewHolder {
        return TrainingProgressTitleItemViewHolder(view)
    }

}
