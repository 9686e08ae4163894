/*
 * Wraps one course UI model as a list item for the pinned-course layout, with a nullable click
 * callback that its view holder calls on tap.
 */
package com.welvivex.blog.ui.screen.blog

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.blog.ui.R
import com.welvivex.blog.ui.screen.blog.model.BlogCourseUiModel

data class BlogPinnedCourseAdapterModel(
    val blogCourseUiModel: BlogCourseUiModel
) :
    AdapterItemModel(R.layout.item_blog_pinned_course) {

    var onCourseClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View): BlogPinnedCourseViewHolder = BlogPinnedCourseViewHolder(
        view
    )

}
