/*
 * Binds a section-title row by copying the model's title into its single text view, which is found
 * once and then reused on later binds.
 */
package com.welvivex.profileweight.ui.history

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.profileweight.ui.R
import kotlinx.android.extensions.LayoutContainer

class TitleViewHolder(
    override val containerView: View
) : BaseViewHolder<TitleAdapterModel>(containerView), LayoutContainer {

    /**
     * Found on first access and cached, so recycled binds skip the lookup.
     */
    private val historyTitleTextView: Lazy<TextView> = unsafeLazy {
        containerView.findViewById(R.id.historyTitleTextView)
    }

    override fun bind(item: TitleAdapterModel) {
        historyTitleTextView.value.text = item.titleUiModel.title
    }
}
