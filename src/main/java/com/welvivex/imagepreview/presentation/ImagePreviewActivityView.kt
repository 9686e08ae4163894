/*
 * Calls the preview presenter makes on its screen: share progress, item click and scale events,
 * and the item list.
 */
package com.welvivex.imagepreview.presentation

import com.welvivex.base.presentation.base.MvpView

internal interface ImagePreviewActivityView : MvpView {

    fun showProgress(isVisible: Boolean)

    fun onItemClick()

    fun onScale(scale: Boolean)

    fun submitItems(items: List<ImageAdapterItem>)

}
