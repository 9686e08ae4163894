/*
 * Fills a difficulty row from DifficultyAdapterModel. The level picks the selected position in a
 * dots view, the value string goes into a text view, and the share flag recolours the divider. All
 * three views are looked up by id through unsafeLazy and kept for later binds.
 */
package com.welvivex.history.ui.screen.completed

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.view.DotsView
import com.welvivex.history.ui.R
import kotlinx.android.extensions.LayoutContainer

class DifficultyViewHolder(override val containerView: View) :
    BaseViewHolder<DifficultyAdapterModel>(containerView), LayoutContainer {

    private val highlightDifficultyView: DotsView by unsafeLazy { containerView.findViewById<DotsView>(R.id.highlightDifficultyView) }
    private val highlightValueTextView: TextView by unsafeLazy { containerView.findViewById<TextView>(R.id.highlightValueTextView) }
    private val divider: View by unsafeLazy { containerView.findViewById<View>(R.id.divider) }

    override fun bind(item: DifficultyAdapterModel) {
        highlightDifficultyView.setSelectedPosition(item.difficultyUiModel.level)
        highlightValueTextView.text = item.difficultyUiModel.value
        // Only the share case paints the divider white; otherwise this method leaves the divider
        // untouched.
        if (item.difficultyUiModel.isShare) {
            divider.setBackgroundColor(Color.WHITE)
        }
    }
}
