/*
 * Builds a horizontal strip of equally wide tabs, each a RationBagItemTabView bound to an Item
 * stored in tabItems. Child index i always pairs with tabItems index i, and both invalidateItems
 * and notifyDataSetChanged depend on that pairing. Selection is single: tapping a tab that is not
 * selected marks only that tab, refreshes child states, then calls the external listener. setCount
 * changes only the stored data, so a following notifyDataSetChanged is needed to rebind the views.
 */
package com.welvivex.alternatives.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.welvivex.base.presentation.utils.dip

class RationBagTabsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    data class Item(
        val id: String,
        val title: String,
        var count: Int,
        var selected: Boolean,
        val background: Int
    )

    private val tabItems = ArrayList<Item>()
    private var onItemClickListener: ((Item) -> Unit)? = null
    /**
     * Item is a data class, so this comparison is by field values. Tapping the already selected
     * tab does nothing, and the listener is not called.
     */
    private val innerOnItemClickListener: (Item) -> Unit = { menuItem ->
        val selectedItem = tabItems.firstOrNull { it.selected }
        if (selectedItem != menuItem) {
            //update all menu item
            tabItems.forEach { item ->
                item.selected = menuItem == item
            }
            invalidateItems()
            onItemClickListener?.invoke(menuItem)
        }
    }

    fun addItems(vararg items: Item) {
        // The index passed on is the position within this call, not within tabItems, so a second
        // addItems call restarts the margin pattern at 0.
        items.forEachIndexed { index, item -> addItem(index, item) }
    }

    fun addItem(index: Int, item: Item) {
        tabItems.add(item)
        val tabView = createTabView(item)
        // A zero width with weight 1 splits the strip's width equally among the tabs.
        val tabLayoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F)
        // Even tabs get a 1dp end margin and odd tabs a 1dp start margin, so tabs 0 and 1 are
        // separated by a 2dp gap.
        if (index % 2 == 0) {
            tabLayoutParams.marginEnd = 1.dip()
        } else {
            tabLayoutParams.marginStart = 1.dip()
        }
        addView(tabView, tabLayoutParams)
        invalidateItems()
    }

    fun setOnItemClickListener(listener: (Item) -> Unit) {
        onItemClickListener = listener
    }

    private fun invalidateItems() {
        tabItems.forEachIndexed { index, item -> getChildAt(index).isSelected = item.selected }
    }

    private fun createTabView(item: Item): View {
        return RationBagItemTabView(context).apply {
            gravity = Gravity.CENTER
            bind(item)
            setOnClickListener {
                // The captured Item is the same object held in tabItems, so in-place changes to
                // selected and count stay visible to this click.
                innerOnItemClickListener.invoke(item)
            }
        }
    }

    fun selectItem(id: String) {
        tabItems.forEach { item ->
            item.selected = item.id == id
        }
        invalidateItems()
    }

    fun setCount(id: String, count: Int) {
        // An unknown id is ignored.
        tabItems.find { it.id == id }?.count = count
    }

    fun notifyDataSetChanged() {
        tabItems.forEachIndexed { index, item ->
            val itemView = (getChildAt(index) as RationBagItemTabView)
            itemView.bind(item)
        }
    }
}
