/*
 * Inflates a tab layout holding a name label and a count badge into this LinearLayout. The label
 * and badge are filled either from XML attributes at construction or from a RationBagTabsView.Item
 * passed to bind.
 */
package com.welvivex.alternatives.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.utils.setupAttrs
import com.welvivex.base.presentation.utils.visibleIf

class RationBagItemTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.ration_bag_tab_layout, this)
        setupAttrs(attrs, R.styleable.RationBagItemTabView) {
            getString(R.styleable.RationBagItemTabView_rationBagTabTitle)?.let {
                findViewById<TextView>(R.id.bagTabNameView).text = it
            }
            // When the count attribute is absent, the default of -1 keeps the badge hidden.
            setCount(getInteger(R.styleable.RationBagItemTabView_rationBagTabCount, -1))
        }
    }

    fun bind(item: RationBagTabsView.Item) {
        // Item.background is applied as a drawable resource ID.
        setBackgroundResource(item.background)
        findViewById<TextView>(R.id.bagTabNameView).text = item.title
        setCount(item.count)
        isSelected = item.selected
    }

    private fun setCount(count: Int) {
        // The badge is visible only for a positive count, but its text is still set for 0 or
        // negative values.
        findViewById<TextView>(R.id.bagTabBadgeView).visibleIf { count > 0 }
        findViewById<TextView>(R.id.bagTabBadgeView).text = count.toString()
    }
}
