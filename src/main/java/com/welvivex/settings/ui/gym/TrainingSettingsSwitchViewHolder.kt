/*
 * Binds a switch row to a TabLayout. It rebuilds one tab per option, pre-selects the item's index,
 * and then reports later user selections through the item's callback by their tab position.
 */
package com.welvivex.settings.ui.gym

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.SimpleTabSelectedListener
import com.welvivex.base.presentation.utils.setTextOrGone
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_settings_switch.*

class TrainingSettingsSwitchViewHolder(override val containerView: View) : BaseViewHolder<TrainingSettingsSwitchAdapterModel>(containerView),
    LayoutContainer {

    private var onTabSelected: ((Int) -> Unit)? = null

    // Lazy, so the same listener instance is removed and re-added on every bind; a fresh object
    // each time would leave old listeners attached and report selections more than once.
    private val listener: TabLayout.OnTabSelectedListener by lazy {
        object : SimpleTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                onTabSelected?.invoke(tab.position)
            }
        }
    }

    override fun bind(item: TrainingSettingsSwitchAdapterModel) {
        // Copied on each bind, so a recycled holder calls the callback of the item it now shows.
        this.onTabSelected = item.onTabSelected

        // Listener is detached while tabs are rebuilt so the initial selection is not reported
        tabLayout.removeAllTabs()
        tabLayout.removeOnTabSelectedListener(listener)
        title.setTextOrGone(item.titleResourceId?.let(containerView.context::getString))

        item.options.forEach { option ->
            tabLayout.addTab(tabLayout.newTab().setText(option))
        }
        // If the index is outside the options, getTabAt returns null and no tab is selected here.
        tabLayout.getTabAt(item.selected)?.select()
        tabLayout.addOnTabSelectedListener(listener)
    }
}
