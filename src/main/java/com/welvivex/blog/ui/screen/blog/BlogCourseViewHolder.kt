/*
 * Binds a course card with a stroke and pin mark for pinned courses, the image or a placeholder,
 * the title, subtitle and lock mark. A progress area shows a completed label, a done/total count
 * with dots, or nothing. Views are looked up by id on each bind. On detach the image request is
 * cleared, so a recycled holder does not go on loading the old course image.
 */
package com.welvivex.blog.ui.screen.blog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.imageview.ShapeableImageView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.view.DotsView
import com.welvivex.blog.ui.R

class BlogCourseViewHolder(
    view: View
) : BaseViewHolder<BlogCourseAdapterModel>(view) {

    init {
        // Clips the card content to the item view's outline.
        itemView.clipToOutline = true
    }

    override fun bind(item: BlogCourseAdapterModel) {
        val blogCourseUiModel = item.blogCourseUiModel
        val titleView = itemView.findViewById<TextView>(R.id.blogCourseTitleView)
        val subtitleView = itemView.findViewById<TextView>(R.id.blogCourseSubtitleView)
        val imageView = itemView.findViewById<ShapeableImageView>(R.id.blogCourseImageView)
        val lockImageView = itemView.findViewById<ImageView>(R.id.blogLockedImageView)
        val pinImageView = itemView.findViewById<ImageView>(R.id.blogPinnedImageView)
        val dotsView = itemView.findViewById<DotsView>(R.id.dotsView)
        val completedTextView = itemView.findViewById<TextView>(R.id.blogCompletedTextView)
        val progressTextView = itemView.findViewById<TextView>(R.id.blogProgressTextView)

        // Pinned courses get a visible stroke. The padding equals the stroke width cut to whole
        // pixels, so the image sits inside the border. An unpinned course uses dip(0f), which
        // resets both after recycling.
        val strokeWidth = if (blogCourseUiModel.pinned) PINNED_STROKE_WIDTH else DEFAULT_STROKE_WIDTH
        imageView.strokeWidth = strokeWidth
        val inset = strokeWidth.toInt()
        imageView.setPadding(inset, inset, inset, inset)

        // Once a course is done the pin mark is hidden, even if the course stays pinned.
        pinImageView.isVisible = blogCourseUiModel.pinned && !blogCourseUiModel.isDone

        // The placeholder is drawn when there is no URL, so an image from an earlier bind does not
        // stay on a recycled view.
        if (blogCourseUiModel.imageUrl != null) {
            ImageLoader
                .with(imageView)
                .load(blogCourseUiModel.imageUrl)
                .setPlaceHolder(R.drawable.default_placeholder)
                .draw(imageView)
        } else {
            ImageLoader
                .with(imageView)
                .load(R.drawable.default_placeholder)
                .draw(imageView)
        }
        subtitleView.text = blogCourseUiModel.subtitle
        titleView.text = blogCourseUiModel.title
        lockImageView.isVisible = !blogCourseUiModel.isAvailable
        // Done wins over progress. Progress shows only when both counts exist and some content is
        // done or the course is pinned. For 3 of 8 the text is 3/8, there are 8 dots and position
        // 3 is selected; for 0 of 8, unpinned, all three views are hidden.
        if (blogCourseUiModel.isDone) {
            completedTextView.isVisible = true
            progressTextView.isVisible = false
            dotsView.isVisible = false
        } else if (blogCourseUiModel.contentCount != null && blogCourseUiModel.contentDoneCount != null &&
            (blogCourseUiModel.contentDoneCount > 0 || blogCourseUiModel.pinned)) {
            progressTextView.text = "${blogCourseUiModel.contentDoneCount}/${blogCourseUiModel.contentCount}"
            dotsView.count = blogCourseUiModel.contentCount
            dotsView.selectedPosition = blogCourseUiModel.contentDoneCount
            completedTextView.isVisible = false
            progressTextView.isVisible = true
            dotsView.isVisible = true
        } else {
            completedTextView.isVisible = false
            progressTextView.isVisible = false
            dotsView.isVisible = false
        }
        // The callback is read when tapped, so a null callback turns the tap into a no-op.
        itemView.setOnClickListener { item.onCourseClickListener?.invoke() }
    }

    /**
     * ?.let skips the clearing when no view with this id is found.
     */
    override fun onDetach() {
        itemView.findViewById<ShapeableImageView>(R.id.blogCourseImageView)?.let {
            ImageLoader.with(it).clear(it)
        }
        super.onDetach()
    }

    companion object {
        /**
         * These widths are computed once, through dip, when the companion object initializes.
         */
        private val PINNED_STROKE_WIDTH = dip(2f)
        private val DEFAULT_STROKE_WIDTH = dip(0f)
    }
}
