/*
 * Shows a meal choice row. bind writes the title and value from the item's MealActionUiModel into
 * two text views and sends taps on the whole row to the item's optional onMealClickListener.
 */
package com.welvivex.alternatives.ui.screen.rations

import android.view.View
import android.widget.TextView

import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy

import kotlinx.android.extensions.LayoutContainer

class MealActionViewHolder(
    override val containerView: View
) : BaseViewHolder<MealActionAdapterItemModel>(containerView), LayoutContainer {

    private val mealTitleTextView by unsafeLazy { containerView.findViewById<TextView>(R.id.mealTitleTextView) }

    private val mealValueTextView by unsafeLazy { containerView.findViewById<TextView>(R.id.mealValueTextView) }

    override fun bind(item: MealActionAdapterItemModel) {
        mealTitleTextView.text = item.mealUiModel.title
        mealValueTextView.text = item.mealUiModel.value
        // The listener is replaced on every bind, so a recycled row invokes the callback of the
        // item it shows now, and a null callback makes the tap do nothing.
        containerView.setOnClickListener {
            item.onMealClickListener?.invoke()
        }
    }
}
