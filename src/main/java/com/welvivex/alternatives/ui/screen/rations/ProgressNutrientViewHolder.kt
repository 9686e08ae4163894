/*
 * Displays one nutrient progress row. bind takes the item from ProgressNutrientAdapterModel and
 * writes its title, value text, colors and progress into three views inside containerView. The
 * views are looked up lazily, so each findViewById runs on first access and the result is reused
 * for later binds of the same holder.
 */
package com.welvivex.alternatives.ui.screen.rations

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import kotlinx.android.extensions.LayoutContainer

class ProgressNutrientViewHolder(
    override val containerView: View
) : BaseViewHolder<ProgressNutrientAdapterModel>(containerView), LayoutContainer {

    private val nutrientTitleTextView: Lazy<TextView> =
        unsafeLazy<TextView> { containerView.findViewById(R.id.nutrientTitleTextView) }

    private val nutrientValueTextView: Lazy<TextView> =
        unsafeLazy<TextView> { containerView.findViewById(R.id.nutrientValueTextView) }

    private val nutrientProgressView: Lazy<LinearProgressIndicator> =
        unsafeLazy<LinearProgressIndicator> { containerView.findViewById(R.id.nutrientProgressView) }

    /**
     * Colors arrive as resource ids, so each is resolved against its own view's context before it
     * is applied. Every field is overwritten, so a reused holder keeps nothing from its previous
     * item.
     */
    override fun bind(item: ProgressNutrientAdapterModel) {
        val progressNutrient = item.progressNutrient

        nutrientTitleTextView.value.text = progressNutrient.title

        nutrientValueTextView.value.let {
            it.setTextColor(ContextCompat.getColor(it.context, progressNutrient.valueColorRes))
            it.text = progressNutrient.value
        }

        nutrientProgressView.value.let {
            it.setIndicatorColor(ContextCompat.getColor(it.context, progressNutrient.progressColorRes))
            it.progress = progressNutrient.progress
        }
    }
}
