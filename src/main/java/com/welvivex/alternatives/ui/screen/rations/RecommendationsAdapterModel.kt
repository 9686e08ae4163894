/*
 * Builds a one-off list row holding the recommendations title, with no data of its own.
 */
package com.welvivex.alternatives.ui.screen.rations

import android.view.View
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseViewHolder

/**
 * The title row above a meal's recommended dishes; its text lives in the layout.
 */
class RecommendationsAdapterModel : AdapterItemModel(R.layout.item_recommendations_title_layout) {

    /**
     * Any other instance of this type counts as equal, since there is nothing in it to compare.
     */
    override fun areContentsTheSame(newItem: AdapterItemModel): Boolean = newItem is RecommendationsAdapterModel

    override fun viewHolder(view: View): RecommendationsViewHolder = RecommendationsViewHolder(view)
}

class RecommendationsViewHolder(itemView: View) : BaseViewHolder<RecommendationsAdapterModel>(itemView) {
    /**
     * Binds nothing, because the row's content comes entirely from the layout.
     */
    override fun bind(item: RecommendationsAdapterModel) = Unit
}
