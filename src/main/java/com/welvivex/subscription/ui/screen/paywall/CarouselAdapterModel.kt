/*
 * Pairs a carousel UI model with its layout and view holder. It also carries an optional callback
 * that receives the holder's video player after a video bind.
 */
package com.welvivex.subscription.ui.screen.paywall

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.subscription.ui.R
import com.welvivex.subscription.ui.model.CarouselUiModel
import com.welvivex.video.ui.player.Player2

class CarouselAdapterModel(val carousel: CarouselUiModel) : AdapterItemModel(R.layout.item_subs_carousel) {
    override fun viewHolder(view: View) = CarouselViewHolder(view)
    var onPlayerCollected: (Player2.() -> Unit)? = null
}
