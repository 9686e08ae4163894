/*
 * Shows one nutrient as a title and value pair and sizes its own root view as a flexbox item when
 * constructed.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayoutManager
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.bind
import kotlinx.android.extensions.LayoutContainer

class NutrientViewHolder(
    override val containerView: View
) : BaseViewHolder<NutrientAdapterModel>(containerView), LayoutContainer {

    private val nutrientTitleTextView by bind<TextView>(R.id.nutrientTitleTextView)
    private val nutrientValueTextView by bind<TextView>(R.id.nutrientValueTextView)

    init {
        // The safe cast leaves the view untouched when its layout params are not flexbox params;
        // otherwise each item starts at 19% of the row width, never shrinks and splits spare space
        // evenly, e.g. five items take 95% and each grows by 1%.
        with(containerView.layoutParams as? FlexboxLayoutManager.LayoutParams) {
            this?.flexShrink = SHRINK
            this?.flexGrow = GROW
            this?.flexBasisPercent = PERCENT
        }
    }

    override fun bind(item: NutrientAdapterModel) {
        nutrientTitleTextView.text = item.nutrientUiModel.title
        nutrientValueTextView.text = item.nutrientUiModel.value
    }

    companion object {
        private const val PERCENT = 0.19F

        private const val GROW = 1F
        private const val SHRINK = 0F
    }
}
