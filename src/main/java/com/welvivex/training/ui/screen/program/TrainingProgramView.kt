/*
 * Declares what the program screen presenter can ask of its view: show the title and the image,
 * set the product and list items, change the program button state, show a dialog by string
 * resource, and add a support or FAQ menu entry.
 */
package com.welvivex.training.ui.screen.program

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.MvpView
import com.welvivex.training.ui.view.ProgramButtonView

interface TrainingProgramView : MvpView {
    fun showTitle(title: String)
    fun showProgramImage(imageUrl: String)
    /**
     * An overload that takes a local image resource id instead of a URL.
     */
    fun showProgramImage(imageId: Int)
    fun setProduct(items: List<AdapterItemModel>)
    fun setProgressState(state: ProgramButtonView.ProgramButtonState)
    fun submitItems(items: List<AdapterItemModel>)
    fun needShowDialog(stringResId: Int)
    fun addSupportMenuItem()
    fun addFaqMenuItem()
}
