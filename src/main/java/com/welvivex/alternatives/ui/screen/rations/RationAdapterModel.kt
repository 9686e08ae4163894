/*
 * A carousel item that holds already-built dish items and a holder that shows them. The holder's
 * init sets a horizontal LinearLayoutManager and its own BaseAdapter once. Each bind then only
 * submits the item's list, which lets a recycled carousel reuse its adapter.
 */
package com.welvivex.alternatives.ui.screen.rations

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.base.BaseViewHolder

/**
 * A meal's recommended dishes, shown as a horizontal carousel.
 */
data class RationAdapterModel(
    val dishes: List<AdapterItemModel>
) : AdapterItemModel(R.layout.item_ration_carousel_layout) {

    override fun viewHolder(view: View): RationCarouselViewHolder = RationCarouselViewHolder(view)
}

class RationCarouselViewHolder(itemView: View) : BaseViewHolder<RationAdapterModel>(itemView) {

    private val adapter = BaseAdapter()

    init {
        itemView.findViewById<RecyclerView>(R.id.rationCarouselRecyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The qualifier is required: inside apply, a bare adapter means the RecyclerView's own
            // property, so the line would assign it to itself.
            adapter = this@RationCarouselViewHolder.adapter
        }
    }

    override fun bind(item: RationAdapterModel) {
        adapter.submitList(item.dishes)
    }
}
