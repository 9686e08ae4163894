/*
 * List item model pairing one exercise with the exercise_item_view layout; ExerciseViewHolder
 * binds it and calls the click callback.
 */
package com.welvivex.gym.ui.screen.program

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.gym.ui.R
import com.welvivex.gym.ui.screen.program.model.ExerciseUiModel

data class ExerciseAdapterModel(
    val exercise: ExerciseUiModel
) : AdapterItemModel(R.layout.exercise_item_view) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy.
     */
    var onItemClickListener: ((ExerciseUiModel) -> Unit)? = null

    override fun viewHolder(view: View) = ExerciseViewHolder(view)
}
