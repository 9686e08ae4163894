/*
 * Wraps a DifficultyUiModel as a list item tied to the item_results_difficulty layout, and returns
 * a DifficultyViewHolder around a given view.
 */
package com.welvivex.training.ui.screen.result

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.training.ui.R
import com.welvivex.training.ui.screen.result.model.DifficultyUiModel

data class DifficultyAdapterModel(
    val difficultyUiModel: DifficultyUiModel
) : AdapterItemModel(R.layout.item_results_difficulty) {

    override fun viewHolder(view: View): DifficultyViewHolder = DifficultyViewHolder(view)
}
