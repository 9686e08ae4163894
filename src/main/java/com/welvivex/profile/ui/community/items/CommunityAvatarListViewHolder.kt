/*
 * Shows avatar groups in a horizontal carousel that scrolls on its own. The RecyclerView is wired
 * once in init with AvatarsAdapter, whose count is Int.MAX_VALUE and whose positions wrap around
 * the submitted list, plus a slow smooth scroll toward position Int.MAX_VALUE, so the drift
 * practically never ends. bind only replaces the adapter's list.
 */
package com.welvivex.profile.ui.community.items

import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.OverlapDecoration
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.profile.ui.R
import kotlinx.android.extensions.LayoutContainer

internal class CommunityAvatarListViewHolder(override val containerView: View) :
    BaseViewHolder<CommunityAvatarListAdapterItem>(containerView), LayoutContainer {

    private val avatarListAdapter by lazy { AvatarsAdapter() }
    private val overlapDecoration = OverlapDecoration(OVERLAP)
    private val recyclerView by unsafeLazy { containerView.findViewById<RecyclerView>(R.id.recyclerView) }

    init {
        recyclerView.run {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            adapter = avatarListAdapter
            // Removing first keeps the decoration attached once, even if this block runs again.
            removeItemDecoration(overlapDecoration).also {
                addItemDecoration(overlapDecoration)
            }
            (layoutManager as LinearLayoutManager).startSmoothScroll(object :
                LinearSmoothScroller(
                    itemView.context
                ) {
                // LinearSmoothScroller reads this as milliseconds per pixel; a fixed 12 ignores
                // screen density, so 100 px takes 1200 ms.
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    return GENTLY_SPEED_COEFFICIENT
                }

                init {
                    targetPosition = Int.MAX_VALUE
                }
            })
        }
    }

    override fun bind(item: CommunityAvatarListAdapterItem) {
        avatarListAdapter.submitList(item.avatars)
    }

    companion object {
        private const val GENTLY_SPEED_COEFFICIENT = 12f
        private val OVERLAP = dip(32)
    }
}
