/*
 * Binds a description item by writing its text into one TextView found inside the holder's
 * container view.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import android.widget.TextView
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import kotlinx.android.extensions.LayoutContainer

class DescriptionViewHolder(override val containerView: View) :
    BaseViewHolder<DescriptionAdapterModel>(containerView),
    LayoutContainer {

    /**
     * Delegated rather than assigned, so the findViewById lookup happens on first access and the
     * result is reused on every later bind.
     */
    private val dishDescriptionTextView by unsafeLazy {
        containerView.findViewById<TextView>(R.id.dishDescriptionTextView)
    }

    override fun bind(item: DescriptionAdapterModel) {
        dishDescriptionTextView.setText(item.descriptionUiModel.text)
    }
}
