/*
 * Fills the single dishInventoryTextView of an inventory row with the text of the
 * InventoryAdapterModel's InventoryUiModel.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import android.widget.TextView
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.bind
import kotlinx.android.extensions.LayoutContainer

class InventoryViewHolder(
    override val containerView: View
) : BaseViewHolder<InventoryAdapterModel>(containerView), LayoutContainer {

    private val dishInventoryTextView by bind<TextView>(R.id.dishInventoryTextView)

    /**
     * The text is replaced on every bind, so a reused holder shows only the current item.
     */
    override fun bind(item: InventoryAdapterModel) {
        dishInventoryTextView.text = item.inventoryUiModel.text
    }
}
