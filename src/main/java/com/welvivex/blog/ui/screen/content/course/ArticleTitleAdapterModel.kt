package com.welvivex.blog.ui.screen.content.course

import android.graphics.Rect
import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.blog.ui.R

/** The course's head: title, description, the lessons read so far and the pin. */
data class ArticleTitleAdapterModel(
    val title: String,
    val description: String?,
    val finishedArticlesMask: List<Boolean>,
    val pinned: Boolean,
) : AdapterItemModel(R.layout.item_course_title) {

    /** Called with the new pin state when the pin is tapped. */
    var pinAction: ((Boolean) -> Unit)? = null

    /** Called with the pin's place on the screen once it is laid out. */
    var pinViewBoundsReadyAction: ((Rect) -> Unit)? = null

    override fun viewHolder(view: View): ArticleTitleViewHolder = ArticleTitleViewHolder(view)
}
