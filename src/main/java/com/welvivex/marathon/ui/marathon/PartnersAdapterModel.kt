/*
 * Item model that pairs the partners layout with PartnersViewHolder, which shows its partners list
 * in a nested recycler.
 */
package com.welvivex.marathon.ui.marathon

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

data class PartnersAdapterModel(val partners:List<AdapterItemModel>):AdapterItemModel(R.layout.item_marathon_partners_layout) {
    override fun viewHolder(view: View): PartnersViewHolder {
        return PartnersViewHolder(view)
    }
}
