/*
 * Wraps one exercise model as a selectable list row that uses the item_exclude_by_exercise layout.
 */
package com.welvivex.excludeexercise.ui.screen.tab.exercise

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.excludeexercise.ui.R
import com.welvivex.excludeexercise.ui.model.ExcludeExerciseUiModel

data class ExcludeByExerciseAdapterItem(
    val model: ExcludeExerciseUiModel
) : AdapterItemModel(R.layout.item_exclude_by_exercise) {

    /**
     * Declared in the body, so equals and hashCode ignore it; it receives the row's new selection
     * on each tap.
     */
    var onClickListener: ((isSelect: Boolean) -> Unit)? = null

    override fun viewHolder(view: View): ExcludeByExerciseViewHolder {
        return ExcludeByExerciseViewHolder(view)
    }
}
