/*
 * Adapter item wrapping one CarouselUiModel, inflated from item_carousel and bound by
 * CarouselViewHolder.
 */
package com.welvivex.app.onboarding.ui.screen

import android.view.View
import com.welvivex.app.R
import com.welvivex.app.onboarding.ui.model.CarouselUiModel
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.video.ui.player.Player2

data class CarouselAdapterModel(val carousel: CarouselUiModel) : AdapterItemModel(R.layout.item_carousel) {
    /**
     * CarouselViewHolder invokes this with its Player2 after starting a video.
     */
    var onPlayerCollected: ((Player2) -> Unit)? = null
    override fun viewHolder(view: View) = CarouselViewHolder(view)
}
