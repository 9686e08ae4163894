/*
 * Renders a pinned course card. It loads the course image, cropped to fit, and shows a lock or
 * done badge. It also fills in the title and hint, and passes taps on to the model's callback.
 */
package com.welvivex.blog.ui.screen.blog

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.base.presentation.view.RoundedOutlineProvider
import com.welvivex.blog.ui.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_blog_pinned_course.*

class BlogPinnedCourseViewHolder(override val containerView: View) :
    BaseViewHolder<BlogPinnedCourseAdapterModel>(containerView),
    LayoutContainer {

    companion object {
        private const val RADIUS = 10f
    }

    init {
        itemView.clipToOutline = true
        containerView.outlineProvider = RoundedOutlineProvider(radius = RADIUS)
    }

    override fun bind(item: BlogPinnedCourseAdapterModel) {
        val blogActivityDay = item.blogCourseUiModel

        ImageLoader
            .load(blogActivityDay.imageUrl)
            .fit()
            .crop()
            .draw(blogPinnedCourseImageView)

        // Lock takes priority over done, so an unavailable course shows the lock even if it is
        // marked done. When neither applies, the icon stays as it was but is hidden below.
        when {
            !blogActivityDay.isAvailable -> blogPinnedCourseStateView.setImageResource(R.drawable.ic_lock)
            blogActivityDay.isDone -> blogPinnedCourseStateView.setImageResource(R.drawable.ic_content_done)
        }

        blogPinnedCourseStateView.visibleIf { !blogActivityDay.isAvailable || blogActivityDay.isDone }
        blogPinnedCourseTitleView.text = blogActivityDay.title
        blogPinnedHintCountView.text = blogActivityDay.hint

        // The listener is read at tap time, so a callback assigned after binding still fires, and
        // a null one does nothing.
        containerView.setOnClickListener { item.onCourseClickListener?.invoke() }
    }
}
