/*
 * Binds one image item to a zoomable photo view. It loads the item's url, reports whether the zoom
 * crosses a threshold, and forwards taps to the item's click callback.
 */
package com.welvivex.imagepreview.presentation

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_image.view.*
import uk.co.senab.photoview.PhotoViewAttacher

class ImageViewHolder(
    override val containerView: View
) : BaseViewHolder<ImageAdapterItem>(containerView), LayoutContainer {

    override fun bind(item: ImageAdapterItem) {
        ImageLoader
            .with(containerView.imageView)
            .load(url = item.url)
            .draw(containerView.imageView)

        // Runs on every scale change. It passes true once the scale reaches 1.2, so 1.3 gives true
        // and 1.0 gives false.
        containerView.imageView.setOnScaleChangeListener { _: Float, _: Float, _: Float ->
            item.onScaleListener?.invoke(containerView.imageView.scale >= TRIGGER_SCALE_FACTOR)
        }

        // Taps on the photo and taps outside its bounds both call the same click callback.
        containerView.imageView.setOnPhotoTapListener(object : PhotoViewAttacher.OnPhotoTapListener {
            override fun onPhotoTap(view: View?, x: Float, y: Float) {
                item.onClickListener?.invoke()
            }

            override fun onOutsidePhotoTap() {
                item.onClickListener?.invoke()
            }
        })
    }

    companion object {
        /**
         * This is the zoom level at which the item is reported as zoomed in.
         */
        const val TRIGGER_SCALE_FACTOR = 1.2
    }
}
