/*
 * Wraps a group heading string as a list row that uses the item_exclude_by_exercise_group layout;
 * two headings with the same text compare equal.
 */
package com.welvivex.excludeexercise.ui.screen.tab.exercise

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.excludeexercise.ui.R

data class ExcludeByExerciseGroupAdapterItem(
    val group: String
) : AdapterItemModel(R.layout.item_exclude_by_exercise_group) {
    override fun viewHolder(view: View): ExcludeByExerciseGroupViewHolder {
        return ExcludeByExerciseGroupViewHolder(view)
    }
}
