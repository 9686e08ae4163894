/*
 * Wraps a title model for the list and links it to the title item layout, whose view is bound by a
 * new TitleViewHolder.
 */
package com.welvivex.training.ui.screen.exercise

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.training.ui.R
import com.welvivex.training.ui.screen.exercise.model.ShortTitleUiModel

class TitleAdapterModel(
    val shortStepUiModel: ShortTitleUiModel
) : AdapterItemModel(R.layout.item_exercise_title_layout) {
    override fun viewHolder(view: View): TitleViewHolder {
        return TitleViewHolder(view)
    }
}
