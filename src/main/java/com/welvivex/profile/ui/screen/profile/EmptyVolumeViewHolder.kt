/*
 * Holds the empty volume placeholder, and binding does nothing because the item carries no data.
 */
package com.welvivex.profile.ui.screen.profile

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer

class EmptyVolumeViewHolder(override val containerView: View) : BaseViewHolder<EmptyVolumeAdapterModel>(containerView), LayoutContainer {

    override fun bind(item: EmptyVolumeAdapterModel) {
    }
}
