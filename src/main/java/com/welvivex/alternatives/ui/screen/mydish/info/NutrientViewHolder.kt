/*
 * Shows one nutrient's title and value as a flexbox list item. The two text views are found on
 * first use and reused by later binds, and the item's sizing is set once when the holder is
 * created.
 */
package com.welvivex.alternatives.ui.screen.mydish.info

import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayoutManager
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import kotlinx.android.extensions.LayoutContainer

class NutrientViewHolder(
    override val containerView: View
) : BaseViewHolder<NutrientAdapterModel>(containerView), LayoutContainer {

    /**
     * Looked up only on first access, so building the holder does no view search.
     */
    private val nutrientEditTitleTextView: TextView by unsafeLazy {
        containerView.findViewById<TextView>(R.id.nutrientEditTitleTextView)
    }
    private val nutrientEditValueTextView: TextView by unsafeLazy {
        containerView.findViewById<TextView>(R.id.nutrientEditValueTextView)
    }

    /**
     * Runs once per holder. The safe cast skips sizing when the params are not flexbox params.
     */
    init {
        // Each item takes about a fifth of the row and may grow into spare space, never shrink
        (containerView.layoutParams as? FlexboxLayoutManager.LayoutParams)?.apply {
            flexShrink = SHRINK
            flexGrow = GROW
            flexBasisPercent = PERCENT
        }
    }

    /**
     * Copies both strings into the row each time the holder is reused for another nutrient.
     */
    override fun bind(item: NutrientAdapterModel) {
        nutrientEditTitleTextView.text = item.nutrient.title
        nutrientEditValueTextView.text = item.nutrient.value
    }

    companion object {
        /**
         * With a basis of 0.19, five items take 95% of the row. Grow 1 lets them share the
         * leftover 5%.
         */
        private const val PERCENT = 0.19f
        private const val SHRINK = .0f
        private const val GROW = 1f
    }
}
