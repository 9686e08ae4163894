/*
 * Wraps one nutrient entry as a list item for the enter-nutrition layout and creates the
 * EnterNutritionViewHolder that fills it.
 */
package com.welvivex.alternatives.ui.screen.mydish

import android.view.View
import com.welvivex.alternatives.api.model.NutrientType
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.mydish.model.NutritionUiModel
import com.welvivex.base.presentation.base.AdapterItemModel

/**
 * Модель данных ячейки списка для отображения значения нутриента.
 *
 */
data class EnterNutritionAdapterModel(val nutrition: NutritionUiModel) : AdapterItemModel(R.layout.item_enter_nutrition_layout) {

    /**
     * Declared in the body rather than the constructor, so it is left out of equals and hashCode.
     */
    var onValueChangedListener: ((newValue: Double?, type: NutrientType) -> Unit)? = null

    override fun viewHolder(view: View): EnterNutritionViewHolder = EnterNutritionViewHolder(view)
}
