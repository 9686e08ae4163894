/*
 * ListAdapter over AdapterItemModel rows whose view holders come from a type registry filled by
 * submitList. Each submitted item records its viewType and a ViewHolderCreator for its layout,
 * onCreateViewHolder looks the creator up by type, and diffing is delegated to the items' own
 * comparison methods. Attach and detach events are forwarded to the holders.
 */
package com.welvivex.base.presentation.base

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

open class BaseAdapter : ListAdapter<AdapterItemModel, BaseViewHolder<AdapterItemModel>>(DIFF_CALLBACK) {

    private val typesMap = mutableMapOf<Int, ViewHolderCreator<*>>()

    override fun onBindViewHolder(holder: BaseViewHolder<AdapterItemModel>, position: Int) {
        val itemData = getItem(position)
        holder.bind(itemData)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<AdapterItemModel> {
        // The !! relies on submitList having registered this view type; entries are never removed,
        // so types from earlier lists stay available.
        val viewHolderCreator = typesMap[viewType]!!
        val view = parent.inflateForVH(viewHolderCreator.layoutRes)
        return viewHolderCreator.create(view) as BaseViewHolder<AdapterItemModel>
    }

    override fun getItemViewType(position: Int): Int = getItem(position).viewType


    override fun submitList(list: List<AdapterItemModel>?) {
        list?.let { _list ->
            val viewHolderTypes = _list.map { item -> item.viewType to item.viewHolderCreator(item.layoutRes) }
            // Types are registered before super.submitList so they exist before the list reaches
            // the adapter. Items of one class share a key, so the creator of the last such item
            // wins.
            typesMap.putAll(viewHolderTypes)
        }

        super.submitList(list)
    }


    override fun onViewAttachedToWindow(holder: BaseViewHolder<AdapterItemModel>) {
        holder.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<AdapterItemModel>) {
        holder.onDetach()
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AdapterItemModel>() {
            override fun areItemsTheSame(oldItem: AdapterItemModel, newItem: AdapterItemModel): Boolean {
                return oldItem.areItemsTheSame(newItem)
            }

            override fun areContentsTheSame(oldItem: AdapterItemModel, newItem: AdapterItemModel): Boolean {
                return oldItem.areContentsTheSame(newItem)
            }
        }
    }


}
