/*
 * Fills one highlight row with an icon from a drawable resource id, a title, a value and a
 * divider. The divider's visibility follows needDivider on every bind. It gets a white background
 * when the row is built for sharing.
 */
package com.welvivex.history.ui.screen.completed

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.history.ui.R
import kotlinx.android.extensions.LayoutContainer

internal class HighlightViewHolder(
    override val containerView: View
) : BaseViewHolder<HighlightAdapterModel>(containerView), LayoutContainer {

    private val highlightImageView by unsafeLazy { containerView.findViewById<ImageView>(R.id.highlightImageView) }
    private val highlightTitleTextView by unsafeLazy { containerView.findViewById<TextView>(R.id.highlightTitleTextView) }
    private val highlightValueTextView by unsafeLazy { containerView.findViewById<TextView>(R.id.highlightValueTextView) }
    private val divider by unsafeLazy { containerView.findViewById<View>(R.id.divider) }

    override fun bind(item: HighlightAdapterModel) {
        val ui = item.highlightUiModel

        highlightImageView.setImageResource(ui.iconId)
        highlightTitleTextView.text = ui.title
        highlightValueTextView.text = ui.value

        // The colour is set only when isShare is true. When it is false, the divider keeps
        // whatever background it already has.
        if(ui.isShare){
            divider.setBackgroundColor(Color.WHITE)
        }
        divider.visibleIf { ui.needDivider }
    }

}
