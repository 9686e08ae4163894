/*
 * The single call MarathonCoursePresenter makes on its view; MarathonCourseFragment implements it.
 */
package com.welvivex.marathon.ui.content.course

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.MvpView

interface MarathonCourseView : MvpView {

    fun showItems(items: List<AdapterItemModel>)
}
