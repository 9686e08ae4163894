/*
 * Holds a divider row whose content comes entirely from its layout.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer

class SeparatorViewHolder(override val containerView: View) :
    BaseViewHolder<SeparatorAdapterModel>(containerView),
    LayoutContainer {

    /**
     * There is nothing to bind, since the separator model has no fields.
     */
    override fun bind(item: SeparatorAdapterModel) {
        // NOOP
    }
}
