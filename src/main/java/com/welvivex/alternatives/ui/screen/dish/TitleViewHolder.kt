/*
 * Shows the dish title by copying titleUiModel.title into one text view; the view is found through
 * unsafeLazy on first bind, and each bind replaces the old text.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import android.widget.TextView
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import kotlinx.android.extensions.LayoutContainer

class TitleViewHolder(override val containerView: View) :
    BaseViewHolder<TitleAdapterModel>(containerView),
    LayoutContainer {

    private val dishTitleTextView by unsafeLazy<TextView> { containerView.findViewById(R.id.dishTitleTextView) }

    override fun bind(item: TitleAdapterModel) {
        dishTitleTextView.text = item.titleUiModel.title
    }
}
