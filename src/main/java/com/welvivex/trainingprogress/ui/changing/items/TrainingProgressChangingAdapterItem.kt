/*
 * Wraps one training progress UI model as a list item that inflates
 * item_training_progress_changing and is bound by a TrainingProgressChangingViewHolder.
 */
package com.welvivex.trainingprogress.ui.changing.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.trainingprogress.ui.R
import com.welvivex.trainingprogress.ui.models.TrainingProgressItemUiModel

internal data class TrainingProgressChangingAdapterItem(
    val model: TrainingProgressItemUiModel
) : AdapterItemModel(layoutRes = R.layout.item_training_progress_changing) {

    /**
     * This is declared in the class body, not the constructor, so the data-class equals, hashCode
     * and copy ignore it, and a copied item starts with no listener.
     */
    var onClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View): TrainingProgressChangingViewHolder {
        return TrainingProgressChangingViewHolder(view)
    }

    // Always rebind so the current selection state is refreshed
    override fun areContentsTheSame(newItem: AdapterItemModel): Boolean {
        return false
    }

}
