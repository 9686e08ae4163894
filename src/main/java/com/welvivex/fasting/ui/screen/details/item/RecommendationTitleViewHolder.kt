/*
 * View holder for the recommendation title row; bind does nothing, so the row shows only what its
 * layout itself defines.
 */
package com.welvivex.fasting.ui.screen.details.item

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer

internal class RecommendationTitleViewHolder(
    override val containerView: View
) : BaseViewHolder<RecommendationTitleAdapterModel>(containerView), LayoutContainer {

    override fun bind(item: RecommendationTitleAdapterModel) {}
}
