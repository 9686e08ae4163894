/*
 * Binds an article item into a rounded card. It loads the image or a placeholder, shows a lock or
 * done badge, sets the title and forwards taps to the item's click callback. The image request is
 * cleared on detach, so a recycled holder does not go on with the old load.
 */
package com.welvivex.blog.ui.screen.blog

import android.view.View
import android.widget.ImageView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.base.presentation.view.RoundedOutlineProvider
import com.welvivex.blog.ui.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_blog_article.*

class BlogArticleViewHolder(
    override val containerView: View,
) : BaseViewHolder<BlogArticleAdapterModel>(containerView), LayoutContainer {

    // Clipping to the outline makes the corners from RoundedOutlineProvider apply to the card's
    // content.
    init {
        itemView.clipToOutline = true
        containerView.outlineProvider = RoundedOutlineProvider(cornerRadius = RADIUS)
    }

    override fun bind(item: BlogArticleAdapterModel) {
        val blogArticleUiModel = item.blogArticleUiModel
        // With a URL the placeholder shows while the image loads. With no URL the placeholder
        // itself is drawn, so a recycled view never keeps the previous article's image.
        if (blogArticleUiModel.imageUrl != null) {
            ImageLoader.with(blogArticleImageView)
                .load(blogArticleUiModel.imageUrl)
                .setPlaceHolder(R.drawable.default_placeholder)
                .draw(blogArticleImageView)
        } else {
            ImageLoader.with(blogArticleImageView)
                .load(R.drawable.default_placeholder)
                .draw(blogArticleImageView)
        }
        when {
            // The lock wins, so an unavailable item that is also done shows the lock and not the
            // done icon.
            !blogArticleUiModel.isAvailable -> blogArticleStateView.setImageResource(R.drawable.ic_lock)
            blogArticleUiModel.isDone -> blogArticleStateView.setImageResource(R.drawable.ic_content_done)
        }
        // The view is hidden when the item is available and not done, so an icon left from an
        // earlier bind is never seen.
        blogArticleStateView.visibleIf { !blogArticleUiModel.isAvailable || blogArticleUiModel.isDone }
        blogArticleTitleView.text = blogArticleUiModel.title
        // The listener is read at tap time, so a callback set on the item after binding still
        // fires.
        containerView.setOnClickListener {
            item.onArticleClickListener?.invoke()
        }
    }

    // The image request for this holder's image view is dropped before the base class handles
    // detach.
    override fun onDetach() {
        itemView.findViewById<ImageView>(R.id.blogArticleImageView)?.let {
            ImageLoader.with(it).clear(it)
        }
        super.onDetach()
    }

    companion object {
        private const val RADIUS = 10f
    }
}
