/*
 * Adapter item for one exercise row, pairing ExerciseUiModel with the item_completed_exercise
 * layout; as a data class, two items with equal UI models compare equal.
 */
package com.welvivex.history.ui.screen.completed

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.history.ui.R
import com.welvivex.history.ui.screen.completed.model.ExerciseUiModel

data class ExerciseAdapterModel(val exerciseUiModel: ExerciseUiModel) :
    AdapterItemModel(R.layout.item_completed_exercise) {
    override fun viewHolder(view: View): ExerciseViewHolder {
        return ExerciseViewHolder(view)
    }
}
