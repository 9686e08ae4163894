/*
 * Wraps a training progress UI model and a divider flag as a list item that inflates
 * item_training_progress_body and is bound by TrainingProgressBodyViewHolder.
 */
package com.welvivex.trainingprogress.ui.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.trainingprogress.ui.R
import com.welvivex.trainingprogress.ui.models.TrainingProgressItemUiModel

data class TrainingProgressBodyAdapterItem(
    val model: TrainingProgressItemUiModel,
    val needDivider: Boolean
) : AdapterItemModel(layoutRes = R.layout.item_training_progress_body) {

    override fun viewHolder(view: View): TrainingProgressBodyViewHolder {
        return TrainingProgressBodyViewHolder(view)
    }

    /**
     * The whole model and needDivider are compared, so any change to them counts as
     * changed content.
     */
    override fun areContentsTheSame(newItem: AdapterItemModel): Boolean {
        // If newItem is any other type, the safe cast fails and the result is false, so an item of
        // a different type always counts as changed.
        return (newItem as? TrainingProgressBodyAdapterItem)?.let {
            model == it.model && needDivider == it.needDivider
        } ?: false
    }

}
