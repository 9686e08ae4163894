/*
 * List row model wrapping one RecommendationUiModel. As a data class, two rows holding equal
 * recommendations compare equal, and each row builds a SchemeRecommendationViewHolder.
 */
package com.welvivex.fasting.ui.screen.details.item

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.model.RecommendationUiModel

internal data class SchemeRecommendationAdapterModel(
        val recommendation: RecommendationUiModel
) : AdapterItemModel(
        layoutRes = R.layout.item_scheme_recommendation_layout
) {

    override fun viewHolder(view: View) = SchemeRecommendationViewHolder(view)
}
