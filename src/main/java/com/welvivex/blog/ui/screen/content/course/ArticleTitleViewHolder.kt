/*
 * Binds the course header row. Progress is counted from the finished mask, and the pin button
 * sends the flipped state and reports its on-screen bounds once it is laid out.
 */
package com.welvivex.blog.ui.screen.content.course

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.core.view.doOnLayout
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.blog.ui.R

class ArticleTitleViewHolder(view: View) : BaseViewHolder<ArticleTitleAdapterModel>(view) {

    override fun bind(item: ArticleTitleAdapterModel) {
        itemView.findViewById<TextView>(R.id.courseTitleView).text = item.title
        itemView.findViewById<TextView>(R.id.courseDescriptionView).setTextOrGone(item.description)
        itemView.findViewById<TextView>(R.id.courseProgressView).text =
            itemView.context.getString(R.string.course_progress, item.finishedArticlesMask.count { it }, item.finishedArticlesMask.size)
        val pinView = itemView.findViewById<TextView>(R.id.coursePinButton)
        pinView.setText(if (item.pinned) R.string.course_unpin else R.string.course_pin)
        // Sends the opposite of the bound value, so a pinned course asks to unpin.
        pinView.setOnClickListener { item.pinAction?.invoke(!item.pinned) }
        // doOnLayout runs at once if the view is already laid out, otherwise after its next
        // layout. The Rect is built from screen coordinates plus the view's width and height.
        pinView.doOnLayout {
            val location = IntArray(2)
            it.getLocationOnScreen(location)
            item.pinViewBoundsReadyAction?.invoke(Rect(location[0], location[1], location[0] + it.width, location[1] + it.height))
        }
    }
}
