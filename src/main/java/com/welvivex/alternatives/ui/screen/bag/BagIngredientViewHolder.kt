/*
 * Binds an ingredient row showing a title, an amount and a checked toggle, with checked rows
 * struck through and faded. bind draws the current state, then adds a click handler that flips
 * isChecked on the shared IngredientModel, redraws the row and passes the ingredient to the
 * model's callback, so the new state is kept in the data object itself.
 */
package com.welvivex.alternatives.ui.screen.bag

import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import com.welvivex.alternatives.api.model.IngredientModel
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.BaseViewHolder
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.ration_ingredient_item_view.view.*

class BagIngredientViewHolder(itemView: View) : BaseViewHolder<BagIngredientUiModel>(itemView) {

    // The pattern "0.#" keeps at most one decimal and drops a trailing zero, so 2.0 shows as "2"
    // and 1.25 shows as "1.2" under the default half-even rounding.
    private val zeroFormat = DecimalFormat("0.#")

    override fun bind(item: BagIngredientUiModel) {
        setIngredientCheckedState(item.bagIngredient)
        itemView.rationItemView.text = item.bagIngredient.title
        // Only an exact zero shows the placeholder text in place of "0 unit"; every other value,
        // negative ones included, is formatted.
        if (item.bagIngredient.measure == .0) {
            itemView.rationMeasure.text = itemView.resources.getString(R.string.rationsDishEmptyAmount)
        } else {
            itemView.rationMeasure.text =
                zeroFormat.format(item.bagIngredient.measure) + " " + item.bagIngredient.unit
        }

        itemView.setOnClickListener {
            // The model is flipped first, so both the redraw and the callback see the new state.
            item.bagIngredient.isChecked = !item.bagIngredient.isChecked
            setIngredientCheckedState(item.bagIngredient)
            item.onIngredientClickListener?.invoke(item.bagIngredient)
        }
    }

    private fun setIngredientCheckedState(bagIngredient: IngredientModel) {
        itemView.rationToggleView.isChecked = bagIngredient.isChecked
        if (bagIngredient.isChecked) {
            itemView.rationItemView.paintFlags = itemView.rationItemView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            itemView.rationItemView.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark_1_transparent_2))
            itemView.rationMeasure.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark_1_transparent_2))
        } else {
            // Only the strike-through bit is cleared, and any other paint flags on the view are
            // kept.
            itemView.rationItemView.paintFlags =
                itemView.rationItemView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            itemView.rationItemView.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark_1))
            itemView.rationMeasure.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark_1))
        }
    }
}
