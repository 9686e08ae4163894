/*
 * Plain RecyclerView adapter with the same type registry as BaseAdapter but no diffing: submitList
 * copies the items into its own list and redraws every row.
 */
package com.welvivex.base.presentation.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class BaseAdapter2 : RecyclerView.Adapter<BaseViewHolder<AdapterItemModel>>() {

    protected val items = mutableListOf<AdapterItemModel>()

    private val typesMap = mutableMapOf<Int, ViewHolderCreator<*>>()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<AdapterItemModel> {
        val viewHolderCreator = typesMap[viewType]!!
        val view = parent.inflateForVH(viewHolderCreator.layoutRes)
        return viewHolderCreator.create(view) as BaseViewHolder<AdapterItemModel>
    }

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<AdapterItemModel>, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Infix lets callers write adapter submitList items. Registration comes before the swap so
     * each type exists when notifyDataSetChanged triggers holder creation. Later changes to the
     * passed list are not seen, because its elements are copied into items.
     */
    infix fun submitList(items: List<AdapterItemModel>) {
        val viewHolderTypes = items.map { item -> item.viewType to item.viewHolderCreator(item.layoutRes) }
        typesMap.putAll(viewHolderTypes)
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<AdapterItemModel>) {
        holder.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<AdapterItemModel>) {
        holder.onDetach()
    }
}
