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
     * Only the ids are compared, so a change to other model fields or to needDivider counts as
     * unchanged content.
     */
    override fun areContentsTheSame(newItem: AdapterItemModel): Boolean {
        return (newItem as? TrainingProgressBodyAdapterItem)?.let {
            model.id == it.model.id
        } ?: false
    }

}
