/*
 * Shows one difficulty entry in the results list: the text value goes into the title view and the
 * level becomes the selected position of a TrainingDifficultyView.
 */
package com.welvivex.training.ui.screen.result

import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayoutManager
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.training.ui.R
import com.welvivex.training.ui.view.TrainingDifficultyView
import kotlinx.android.extensions.LayoutContainer

class DifficultyViewHolder(
    override val containerView: View
) : BaseViewHolder<DifficultyAdapterModel>(containerView), LayoutContainer {

    init {
        (containerView.layoutParams as? FlexboxLayoutManager.LayoutParams)?.apply {
            // Each cell's base size is 33% of the line width, so up to three fit in one row.
            flexBasisPercent = 0.33f
        }
    }

    override fun bind(item: DifficultyAdapterModel) {
        with(item.difficultyUiModel) {
            containerView.findViewById<TextView>(R.id.resultsTitleTextView).text = value
            containerView.findViewById<TrainingDifficultyView>(R.id.resultsImageView).selectedPosition = level
        }
    }
}
