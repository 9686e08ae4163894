/*
 * Holder for the plan title row. Its bind is empty, so the row shows its layout's content
 * unchanged for every item.
 */
package com.welvivex.history.ui.screen.completed

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer

internal class PlanTitleViewHolder(override val containerView: View) : BaseViewHolder<PlanTitleAdapterModel>(containerView),
    LayoutContainer {

    override fun bind(item: PlanTitleAdapterModel) {}

}
