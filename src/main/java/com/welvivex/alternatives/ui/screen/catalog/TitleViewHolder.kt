/*
 * Binds a catalog section header by setting its text from the string resource id held in
 * TitleUiModel. The text view is found on first use and reused when the holder is recycled.
 */
package com.welvivex.alternatives.ui.screen.catalog

import android.view.View
import android.widget.TextView
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import kotlinx.android.extensions.LayoutContainer

class TitleViewHolder(
    override val containerView: View
) : BaseViewHolder<TitleAdapterModel>(containerView), LayoutContainer {

    private val catalogTitleTextView: TextView by unsafeLazy { containerView.findViewById(R.id.catalogTitleTextView) }

    override fun bind(item: TitleAdapterModel) {
        item.title.let { title ->
            catalogTitleTextView.setText(title.titleRes)
        }
    }
}
