/*
 * List item for one exercise row, carrying its display model and an optional callback for clicks
 * on the video preview.
 */
package com.welvivex.training.ui.screen.program

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.training.ui.R
import com.welvivex.training.ui.screen.program.model.ExerciseUiModel

data class ExerciseAdapterModel(
        val exerciseUiModel: ExerciseUiModel
) : AdapterItemModel(R.layout.item_program_exercise) {

    /**
     * Declared outside the constructor, so copy() drops it and data-class equality ignores it.
     */
    var onVideoPreviewClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View) = ExerciseViewHolder(view)
}
