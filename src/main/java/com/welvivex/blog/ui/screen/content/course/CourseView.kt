package com.welvivex.blog.ui.screen.content.course

import com.welvivex.base.presentation.base.MvpView
import com.welvivex.base.presentation.view.StateView

/** The course screen as CoursePresenter drives it. */
interface CourseView : MvpView {
    fun showState(state: StateView.State)
    fun showPreview(imageUrl: String?)
    fun submitItems(items: List<Any>)
    /** Called after every load, with false as well as true. */
    fun showPayWallDialog(needShow: Boolean)
    /** The course is finished: it can be shared to stories. */
    fun showSharing(imageUrl: String, title: String, isPaid: Boolean)
}
