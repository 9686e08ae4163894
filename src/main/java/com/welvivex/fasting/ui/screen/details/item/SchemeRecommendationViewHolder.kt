/*
 * Shows one recommendation's text and emoji in two TextViews of the row layout. Each view is
 * looked up through a Lazy on the first bind and reused by later binds of the same holder.
 */
package com.welvivex.fasting.ui.screen.details.item

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.fasting.ui.R
import kotlin.Lazy
import kotlinx.android.extensions.LayoutContainer

internal class SchemeRecommendationViewHolder(
    override val containerView: View
) : BaseViewHolder<SchemeRecommendationAdapterModel>(containerView), LayoutContainer {

    /**
     * The lookup runs only when value is first read, which happens in bind.
     */
    private val schemeRecommendationTextTextView: Lazy<TextView> = unsafeLazy {
        containerView.findViewById(R.id.schemeRecommendationTextTextView)
    }

    private val schemeRecommendationEmojiTextView: Lazy<TextView> = unsafeLazy {
        containerView.findViewById(R.id.schemeRecommendationEmojiTextView)
    }

    /**
     * Overwrites both views on every bind, so a reused holder never keeps the previous item's text
     * or emoji.
     */
    override fun bind(item: SchemeRecommendationAdapterModel) {
		schemeRecommendationTextTextView.value.text = item.recommendation.text
		schemeRecommendationEmojiTextView.value.text = item.recommendation.emoji
    }
}
