/*
 * Shows a horizontal strip of overlapping nested items inside one row. Each bind sets up the row's
 * inner RecyclerView with this holder's own adapter and decoration, submits the item's list, and
 * sends taps on the row to the item's listener.
 */
package com.welvivex.training.ui.screen.program

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.OverlapDecoration
import com.welvivex.base.presentation.utils.dip
import com.welvivex.training.ui.R

import kotlinx.android.extensions.LayoutContainer

class UsersCountViewHolder(
    override val containerView: View,
) : BaseViewHolder<UsersCountAdapterItem>(containerView), LayoutContainer {

    companion object {
        /**
         * Computed once for all holders, when the companion object is first used.
         */
        private val OVERLAP = 8.dip()
    }

    /**
     * Created once per holder and reused on every bind.
     */
    private val avatarsAdapter by lazy {
        BaseAdapter()
    }

    private val overlapDecoration by lazy {
        OverlapDecoration(OVERLAP)
    }

    override fun bind(item: UsersCountAdapterItem) = with(item) {
        containerView.findViewById<RecyclerView>(R.id.avatarsRecyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = avatarsAdapter
            // Removing before adding keeps a single decoration when the holder is bound again, so
            // the overlap does not add up.
            removeItemDecoration(overlapDecoration)
            addItemDecoration(overlapDecoration)
        }
        avatarsAdapter.submitList(item.items)

        // A new listener is set on each bind, so taps reach the listener of the latest bound item;
        // a null listener does nothing.
        containerView.setOnClickListener {
            onClickListener?.invoke()
        }
    }
}
