/*
 * Wraps a short exercise UI model as a list item that inflates item_exercise_layout and binds
 * through ExerciseViewHolder. The click, pause and tick callbacks are assigned by the code that
 * builds each item.
 */
package com.welvivex.training.ui.screen.exercise

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.training.ui.R
import com.welvivex.training.ui.screen.exercise.model.ShortExerciseUiModel

class ExerciseAdapterModel(
    val shortStepUiModel: ShortExerciseUiModel
) : AdapterItemModel(R.layout.item_exercise_layout) {
    var onExerciseClickListener: ((String, String, String) -> Unit)? = null

    /**
     * Until replaced, an item reports not paused and a tick of zero.
     */
    var pauseState: () -> Boolean = { false }

    var tick: () -> Long = { 0L }

    override fun viewHolder(view: View): ExerciseViewHolder = ExerciseViewHolder(view)
}
