/*
 * Holder for the disclaimer row; bind leaves the view untouched, so everything shown comes from
 * the layout alone.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer

class DisclaimerViewHolder(override val containerView: View) :
    BaseViewHolder<DisclaimerAdapterModel>(containerView),
    LayoutContainer {

    override fun bind(item: DisclaimerAdapterModel) {
        // Just a static disclaimer
    }
}
