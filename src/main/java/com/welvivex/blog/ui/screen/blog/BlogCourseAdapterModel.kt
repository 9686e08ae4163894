/*
 * Wraps a course UI model as a list item that uses the course layout. The tap callback is a body
 * property, so equals and copy ignore it.
 */
package com.welvivex.blog.ui.screen.blog

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.blog.ui.R
import com.welvivex.blog.ui.screen.blog.model.BlogCourseUiModel

data class BlogCourseAdapterModel(
    val blogCourseUiModel: BlogCourseUiModel,
) : AdapterItemModel(layout = R.layout.item_blog_course) {
    var onCourseClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View): BlogCourseViewHolder {
        return BlogCourseViewHolder(view)
    }
}
