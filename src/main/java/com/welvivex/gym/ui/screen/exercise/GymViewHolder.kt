/*
 * Binds a gym card: the image is loaded from imageUrl, fitted, cropped and given rounded corners,
 * the title fills the subtitle, and tapping the row passes the model to the item's click listener,
 * read at tap time.
 */
package com.welvivex.gym.ui.screen.exercise

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.image.transform.RoundCorners
import com.welvivex.base.presentation.utils.dip
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_gym_view.view.*

class GymViewHolder(
    override val containerView: View
) : BaseViewHolder<GymAdapterModel>(containerView), LayoutContainer {

    override fun bind(item: GymAdapterModel) {
        val model = item.model
        ImageLoader.with(containerView.gymImageView)
            .load(model.imageUrl)
            .fit()
            .crop()
            .transform(RoundCorners(GYM_PREVIEW_RADIUS, GYM_PREVIEW_RADIUS, GYM_PREVIEW_RADIUS, GYM_PREVIEW_RADIUS))
            .draw(containerView.gymImageView)
        containerView.gymSubtitleView.text = model.title
        itemView.setOnClickListener {
            item.onClickListener?.invoke(model)
        }
    }

    companion object {
        /**
         * Computed once, when the companion is first used, and shared by all holders; the same
         * value is given for all four corners.
         */
        private val GYM_PREVIEW_RADIUS = dip(5)
    }
}
