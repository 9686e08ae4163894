/*
 * List row model for the recommendation title: it holds no data and always builds a
 * RecommendationTitleViewHolder for its layout.
 */
package com.welvivex.fasting.ui.screen.details.item

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.fasting.ui.R

internal class RecommendationTitleAdapterModel : AdapterItemModel(
    layoutRes = R.layout.item_scheme_recommendation_title
) {

    override fun viewHolder(view: View) = RecommendationTitleViewHolder(view)
}
