/*
 * Holds a list of adapter items and an optional initial position as one list item that inflates
 * item_training_progress_title and is bound by TrainingProgressTitleViewHolder.
 */
package com.welvivex.trainingprogress.ui.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.trainingprogress.ui.R

internal data class TrainingProgressTitleAdapterItem (
    val items: List<AdapterItemModel>,
    val initialPosition: Int?
) : AdapterItemModel(layoutRes = R.layout.item_training_progress_title) {

    override fun viewHolder(view: View): TrainingProgressTitleViewHolder {
        return TrainingProgressTitleViewHolder(view)
    }

}
