/*
 * Shows a tab strip whose tabs are rebuilt from the bound model's options on each bind. The
 * model's selected index is preselected, and later user choices reach the model's callback by tab
 * position through one lazily created listener that the holder keeps.
 */
package com.welvivex.marathon.ui.items

import android.view.View

import com.google.android.material.tabs.TabLayout
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.SimpleTabSelectedListener
import com.welvivex.marathon.ui.R

import kotlinx.android.extensions.LayoutContainer

class MarathonTrainingSwitchViewHolder(
    override val containerView: View,
) : BaseViewHolder<MarathonTrainingSwitchAdapterModel>(containerView), LayoutContainer {

    /**
     * Replaced on every bind, so a recycled holder reports to the latest item's callback.
     */
    private var onTabSelected: ((position: Int) -> Unit)? = null

    private val listener by lazy {
        object : SimpleTabSelectedListener {
            /**
             * @param tab passed tab at position.
             */
            override fun onTabSelected(tab: TabLayout.Tab) {
                onTabSelected?.invoke(tab.position)
            }
        }
    }

    override fun bind(item: MarathonTrainingSwitchAdapterModel) {
        val tabLayout = containerView.findViewById<TabLayout>(R.id.tabLayout)

        this.onTabSelected = item.onTabSelected

        tabLayout.removeAllTabs()
        // The listener is off while tabs are added and preselected, so those programmatic
        // selections don't reach the callback.
        tabLayout.removeOnTabSelectedListener(listener)

        item.options.forEach {
            tabLayout.addTab(tabLayout.newTab().setText(it))
        }

        // An out-of-range index gives null here and keeps the selection the layout made while
        // adding.
        tabLayout.getTabAt(item.selected)?.select()

        tabLayout.addOnTabSelectedListener(listener)
    }
}
