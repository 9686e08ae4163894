/*
 * Binds a topic tile in three parts: a state badge for pinned or locked items, a course frame
 * built from padding and a background, and the image with click forwarding. Every property is
 * rewritten on each bind, so a recycled tile keeps nothing from the previous item.
 */
package com.welvivex.blog.ui.screen.blog

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.updatePadding
import com.welvivex.blog.ui.R
import kotlinx.android.synthetic.main.item_blog_topic_item.view.*

class BlogTopicItemViewHolder(view: View) : BaseViewHolder<BlogTopicItemAdapterModel>(view) {

    override fun bind(item: BlogTopicItemAdapterModel) {
        with(itemView) {
            stateImageView.visibility = if (item.locked || item.pinned) View.VISIBLE else View.GONE
            // Pinned wins over locked, so an item that is both shows ic_course_pinned. When
            // neither holds, the badge is GONE and its drawable is left unchanged.
            when {
                item.pinned -> R.drawable.ic_course_pinned
                item.locked -> R.drawable.ic_lock
                else -> null
            }?.let {
                stateImageView.setImageResource(it)
            }

            findViewById<View>(R.id.courseTip).visibility = if (item.course) View.VISIBLE else View.GONE

            // Course items get 2 dip on every side, so the bg_blog_course background shows around
            // the content. Other items get 0, which clears padding left by a recycled course tile.
            val padding =
                if (item.course) {
                    dip(2)
                } else {
                    dip(0)
                }

            cardViewContent.updatePadding(
                left = padding,
                top = padding,
                right = padding,
                bottom = padding
            )

            cardViewContent.setBackgroundResource(
                if (item.course) {
                    R.drawable.bg_blog_course
                } else {
                    R.drawable.default_placeholder_26dp
                }
            )

            // The image URL is non-null and loaded on every bind, fitted and cropped, with the
            // placeholder shown until it arrives.
            ImageLoader.with(imageView)
                .load(item.image)
                .fit()
                .crop()
                .setPlaceHolder(R.drawable.default_placeholder_26dp)
                .draw(imageView)

            // Only the image takes clicks. The listener is replaced on each bind so it calls the
            // current item's onClick.
            imageView.setOnClickListener { item.onClick?.invoke() }
        }
    }
}
