/*
 * Adapter item for one difficulty row: it pairs a DifficultyUiModel with the
 * item_completed_difficulty layout and wraps the given view in a DifficultyViewHolder.
 */
package com.welvivex.history.ui.screen.completed

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.history.ui.R
import com.welvivex.history.ui.screen.completed.model.DifficultyUiModel

class DifficultyAdapterModel(val difficultyUiModel: DifficultyUiModel) :
    AdapterItemModel(R.layout.item_completed_difficulty) {

    override fun viewHolder(view: View): DifficultyViewHolder {
        return DifficultyViewHolder(view)
    }
}
