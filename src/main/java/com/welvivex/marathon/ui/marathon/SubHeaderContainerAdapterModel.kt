/*
 * Item model that holds sub-header item models and pairs its layout with
 * SubHeaderContainerViewHolder, which lays them out in a nested grid.
 */
package com.welvivex.marathon.ui.marathon

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

data class SubHeaderContainerAdapterModel(val adapterModels: List<AdapterItemModel>) : AdapterItemModel(R.layout.item_marathon_details_sub_header_container) {
    override fun viewHolder(view: View): SubHeaderContainerViewHolder = SubHeaderContainerViewHolder(view)
}
