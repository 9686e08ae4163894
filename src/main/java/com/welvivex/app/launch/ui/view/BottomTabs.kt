/*
 * A bottom tab bar: a FrameLayout holds a horizontal LinearLayout with one equal-width TabItemView
 * per Item. menuItems and the container's children are kept in the same order, so the item at
 * index i is always drawn by child i. Selection is stored in each Item's isChecked flag, and
 * invalidateItems copies it to the views' selected state. That state picks the colour from the
 * shared ColorStateList for titles and untinted icons. Clicks pass through
 * innerOnItemClickListener before reaching the host's listener, and changes to an Item's fields
 * only show after notifyDataChanged.
 */
package com.welvivex.app.launch.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.welvivex.app.R
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.getColorRes
import com.welvivex.base.presentation.utils.setTextAppearanceCompat
import com.welvivex.base.presentation.utils.visibleIf

class BottomTabs @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val itemsContainer by lazy {
        LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
    private var onItemClickListener: ((Item) -> Unit)? = null
    private val menuItems = mutableListOf<Item>()

    private var states = arrayOf(
        intArrayOf(android.R.attr.state_selected),
        intArrayOf(-android.R.attr.state_selected)
    )
    /**
     * Pairs with states by position: a selected view gets white and any other view gets dark_4.
     * The first matching state row wins, so the selected row must come first.
     */
    private var colors = intArrayOf(
        getColorRes(R.color.white),
        getColorRes(R.color.dark_4)
    )
    /**
     * Built once at construction, so assigning new arrays to states or colors later does not
     * change this list.
     */
    private val colorStateList = ColorStateList(states, colors)

    // clicks on the already checked item are ignored
    private val innerOnItemClickListener: (Item) -> Unit = { item ->
        if (menuItems.firstOrNull { i -> i.isChecked } != item) {
            // if select by click is enabled then mark clicked item as selected
            if (enableSelectedByClick) {
                // Exactly one item ends up checked: the clicked one is set and every other item is
                // cleared.
                menuItems.forEach { menuItem -> menuItem.isChecked = item == menuItem }
                invalidateItems()
            }
            // Called even when enableSelectedByClick is false, so the host can decide on the
            // selection itself and then call selectItem.
            onItemClickListener?.invoke(item)
        }
    }

    /**
     * Filled in by the init block and read in TabItemView.bind to choose the tab's ripple or
     * colour background.
     */
    private val typedValueItemBackground = TypedValue()

    init {
        addView(itemsContainer)
        // With resolveRefs set to true, resourceId is non-zero when the attribute points to a
        // resource; otherwise data holds a plain colour value.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValueItemBackground, true)
    }

    /**
     * Appends to menuItems and to the container together so their indices stay aligned, then
     * refreshes the views so an item that is already checked shows as selected.
     */
    fun addItem(item: Item) {
        menuItems.add(item)
        val menuItemView = createMenuItem(item)
        itemsContainer.addView(menuItemView)
        invalidateItems()
    }

    /**
     * Only removes items and views; the click listener and the enableSelectedByClick setting are
     * kept.
     */
    fun clearItems() {
        menuItems.clear()
        itemsContainer.removeAllViews()
    }

    fun addItems(vararg items: Item) {
        items.forEach { addItem(it) }
    }

    /**
     * Assumes the container has one child per item at the same index; if they fall out of step,
     * getChildAt returns null and this fails.
     */
    private fun invalidateItems() {
        menuItems.forEachIndexed { index, item ->
            itemsContainer.getChildAt(index).isSelected = item.isChecked
        }
    }

    private fun createMenuItem(menuItemModel: Item): View {
        return TabItemView(context).apply {
            bind(menuItemModel)
        }
    }

    fun isContainsItem(id: String): Boolean {
        return menuItems.any { it.id == id }
    }

    /**
     * With an unknown id every item ends up unchecked, and with duplicate ids every matching item
     * is checked.
     */
    fun selectItem(id: String) {
        menuItems.forEach { it.isChecked = id == it.id }
        invalidateItems()
    }

    fun setOnItemClickListener(onItemClickListener: (Item) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Read at click time, so a change takes effect on the next click without rebinding.
     */
    private var enableSelectedByClick: Boolean = true

    fun setEnableSelectedByClick(enableSelectedByClick: Boolean) {
        this.enableSelectedByClick = enableSelectedByClick
    }

    /**
     * Returns the first match or null. The Item is the same object the bar holds, so changes made
     * to it need notifyDataChanged to show.
     */
    fun findItemById(id: String): Item? {
        return menuItems.firstOrNull { it.id == id }
    }

    /**
     * The public constructors give either a drawable resource (iconUrl null) or an image URL (icon
     * 0). indicatorEnabled starts false.
     */
    class Item private constructor(
        val id: String,
        val title: Int,
        val icon: Int,
        var iconUrl: String?,
        var indicatorEnabled: Boolean = false
    ) {
        var isChecked: Boolean = false

        constructor(id: String, @StringRes title: Int, @DrawableRes icon: Int) : this(id, title, icon, null)

        constructor(id: String, @StringRes title: Int, iconUrl: String?) : this(id, title, 0, iconUrl)
    }

    fun notifyDataChanged() {
        // The cast requires every child to be a TabItemView, which holds as long as children are
        // only added through addItem.
        menuItems.forEachIndexed { index, item ->
            val tabItem = itemsContainer.getChildAt(index) as TabItemView
            tabItem.bind(item)
        }
    }

    /**
     * Declared inner so it can share the bar's colour list, click handler and resolved background.
     */
    inner class TabItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {
        private val iconView: ShapeableImageView
        private val badgeView: View
        private val titleView: TextView
        private val iconContainer: FrameLayout
        private val container: LinearLayout

        init {
            iconView = ShapeableImageView(context).apply {
                // The 24dp icon sits centred in a 32x24dp container, which leaves room at the
                // top-end corner for the 8dp badge.
                layoutParams = LayoutParams(dip(24), dip(24), Gravity.CENTER)
            }

            badgeView = View(context).apply {
                layoutParams = LayoutParams(dip(8), dip(8), Gravity.TOP or Gravity.END)
                setBackgroundResource(R.drawable.bottom_tab_item_indicator)
                visibility = View.GONE
            }

            titleView = TextView(context).apply {
                setTextAppearanceCompat(R.style.Regular_12_Deluge)
                gravity = Gravity.CENTER_HORIZONTAL
                layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            iconContainer = FrameLayout(context).apply {
                layoutParams = LayoutParams(dip(32), dip(24))
                addView(iconView)
                addView(badgeView)
            }

            container = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                addView(iconContainer)
                addView(titleView)
            }

            // A weight of 1 for every tab splits the bar's width equally among the tabs.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            addView(container)
        }

        fun bind(item: Item) {
            // A URL takes priority over a drawable resource. A relative corner size of 0.5 rounds
            // the icon into a circle or pill.
            if (item.iconUrl != null) {
                iconView.shapeAppearanceModel = ShapeAppearanceModel()
                    .withCornerSize(RelativeCornerSize(0.5f))

                ImageLoader
                    .with(iconView)
                    .load(item.iconUrl!!)
                    .fit()
                    .crop()
                    .draw(iconView)
            } else if (item.icon != 0) {
                ContextCompat.getDrawable(context, item.icon)?.let {
                    // Only non-stateful drawables are tinted, so a drawable with its own selected
                    // state keeps its own colours.
                    if (!it.isStateful) iconView.imageTintList = colorStateList
                    iconView.setImageDrawable(it)
                }
            }

            titleView.setText(item.title)
            titleView.setTextColor(colorStateList)

            // The listener is set again on every bind so it holds the item currently bound to this
            // view.
            setOnClickListener { innerOnItemClickListener(item) }
            if (typedValueItemBackground.resourceId != 0) {
                setBackgroundResource(typedValueItemBackground.resourceId)
            } else {
                setBackgroundColor(typedValueItemBackground.data)
            }

            // The badge visibility follows indicatorEnabled each time the view is bound.
            badgeView.visibleIf { item.indicatorEnabled }
        }

    }
}
