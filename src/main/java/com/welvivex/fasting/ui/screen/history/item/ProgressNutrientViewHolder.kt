/*
 * Shows one nutrient row: a title, a colored "eaten of total" value and a colored linear progress
 * bar. The three views are found by id inside containerView through the unsafeLazy delegate, and
 * bind copies the fields of the item's ProgressNutrientUiModel into them.
 */
package com.welvivex.fasting.ui.screen.history.item

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.fasting.ui.R
import kotlinx.android.extensions.LayoutContainer

class ProgressNutrientViewHolder(override val containerView: View) :
    BaseViewHolder<ProgressNutrientAdapterModel>(containerView), LayoutContainer {

    private val nutrientTitleTextView by unsafeLazy {
        requireNotNull(containerView).findViewById<TextView>(R.id.nutrientTitleTextView)
    }
    private val nutrientValueTextView by unsafeLazy {
        requireNotNull(containerView).findViewById<TextView>(R.id.nutrientValueTextView)
    }
    private val nutrientProgressView by unsafeLazy {
        requireNotNull(containerView).findViewById<LinearProgressIndicator>(R.id.nutrientProgressView)
    }

    /**
     * Every call sets all four visual properties (title, value text and color, bar color and
     * progress), so a recycled holder never keeps colors or progress from the item it showed
     * before. The color fields are resource ids, which ContextCompat resolves against each view's
     * own context.
     */
    override fun bind(item: ProgressNutrientAdapterModel) {
        with(item.progressNutrient) {
            nutrientTitleTextView.text = title
            nutrientValueTextView.setTextColor(
                ContextCompat.getColor(
                    nutrientValueTextView.context,
                    valueColorRes
                )
            )
            nutrientValueTextView.text = value
            nutrientProgressView.setIndicatorColor(
                ContextCompat.getColor(
                    nutrientProgressView.context,
                    progressColorRes
                )
            )
            nutrientProgressView.progress = progress
        }
    }
}
