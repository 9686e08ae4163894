/*
 * Adapter item for one image URL, shown through ImageViewHolder with the item_image_view layout.
 */
package com.welvivex.imagepreview.presentation

import android.view.View

import com.welvivex.base.presentation.base.AdapterItemModel

data class ImageAdapterItem(
    val url: String
) : AdapterItemModel(R.layout.item_image_view) {
    override fun viewHolder(view: View): ImageViewHolder {
        return ImageViewHolder(view)
    }

    /**
     * These are declared in the body, so the listeners are left out of the data class equals,
     * hashCode and copy.
     */
    var onClickListener: (() -> Unit)? = null
    var onScaleListener: ((Boolean) -> Unit)? = null
}
