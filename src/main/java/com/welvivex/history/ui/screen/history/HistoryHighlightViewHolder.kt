/*
 * Shows one highlight cell: a title, a value and an icon that appears only when a URL is present.
 * The constructor sets flex sizing on the cell's own layout params. Because of this, the holder
 * works only inside a list laid out by a FlexboxLayoutManager. Bind then fills the texts and
 * starts the icon load.
 */
package com.welvivex.history.ui.screen.history

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayoutManager
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.bind
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.history.ui.R
import kotlinx.android.extensions.LayoutContainer

class HistoryHighlightViewHolder(override val containerView: View) : BaseViewHolder<HistoryHighlightAdapterModel>(containerView), LayoutContainer {

    private val historyHighlightIconView by bind<ImageView>(R.id.historyHighlightIconView)
    private val historyHighlightTitleView by bind<TextView>(R.id.historyHighlightTitle)
    private val historyHighlightValueView by bind<TextView>(R.id.historyHighlightValue)

    init {
        // The cast fails if the parent list is not laid out by a FlexboxLayoutManager.
        val lp = (containerView.layoutParams as FlexboxLayoutManager.LayoutParams)
        lp.flexShrink = 0.0f
        lp.flexGrow = 1.0f
        // Each cell starts at 30% of the row width, never shrinks and shares any spare space. For
        // example, two cells use 60%, split the other 40% and end at 50% each.
        lp.flexBasisPercent = 0.3f
    }

    override fun bind(item: HistoryHighlightAdapterModel) {
        val historyHighlight = item.historyHighlight
        historyHighlightTitleView.text = historyHighlight.title
        historyHighlightValueView.text = historyHighlight.value

        // A null or blank URL hides the icon.
        historyHighlightIconView.visibleIf { !historyHighlight.imageUrl.isNullOrBlank() }
        historyHighlight.imageUrl?.let {
            ImageLoader.with(historyHighlightIconView)
                    .load(it)
                    .fit()
                    .crop()
                    .draw(historyHighlightIconView)
        }
    }

}
