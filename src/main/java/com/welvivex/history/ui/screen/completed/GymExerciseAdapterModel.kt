/*
 * Adapter item for a gym exercise row: it pairs GymExerciseUiModel with the
 * item_completed_gym_exercise layout and returns a GymExerciseViewHolder for the given view.
 */
package com.welvivex.history.ui.screen.completed

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.history.ui.R
import com.welvivex.history.ui.screen.completed.model.GymExerciseUiModel

data class GymExerciseAdapterModel(val gymExerciseUiModel: GymExerciseUiModel) :
    AdapterItemModel(R.layout.item_completed_gym_exercise) {
    override fun viewHolder(view: View): GymExerciseViewHolder {
        return GymExerciseViewHolder(view)
    }
}
