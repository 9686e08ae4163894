/*
 * Binds a pinned article into a card with rounded corners. The card shows the image with a
 * placeholder fallback, a lock or done badge, and the title. A click on the card goes to the
 * model's listener, which the owner sets on the model.
 */
package com.welvivex.blog.ui.screen.blog

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.base.presentation.view.RoundedOutlineProvider
import com.welvivex.blog.ui.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_blog_pinned_article.*

class BlogPinnedArticleViewHolder(
    override val containerView: View
) : BaseViewHolder<BlogPinnedArticleAdapterModel>(containerView), LayoutContainer {

    companion object {
        private const val RADIUS = 10F
    }

    // Clipping to the outline set below is what rounds the card corners by RADIUS.
    init {
        with(itemView) {
            clipToOutline = true
        }

        with(containerView) {
            outlineProvider = RoundedOutlineProvider(radius = RADIUS)
        }
    }

    override fun bind(item: BlogPinnedArticleAdapterModel) {
        item.blogArticleUiModel.also { article ->

            if (article.imageUrl != null) {
                ImageLoader.with(blogPinnedArticleImageView)
                    .load(article.imageUrl)
                    .setPlaceHolder(R.drawable.default_placeholder)
                    .draw(blogPinnedArticleImageView)
            } else {
                // Clears what the loader holds for this recycled view before the placeholder is
                // shown.
                ImageLoader.with(blogPinnedArticleImageView).clear(blogPinnedArticleImageView)
                blogPinnedArticleImageView.setImageResource(R.drawable.default_placeholder)
            }

            when {
                // Lock takes priority, so an unavailable article that is also done shows ic_lock.
                article.isAvailable.not() -> R.drawable.ic_lock
                article.isDone -> R.drawable.ic_content_done
                else -> null
            }.also {
                it?.let { blogPinnedArticleStateView.setImageResource(it) }
                // An article that is available and not done yields null, so no drawable is set and
                // visibleIf gets false.
                blogPinnedArticleStateView.visibleIf { it != null }
            }

            blogPinnedArticleTitleView.text = article.title

            // This is reset on every bind so a recycled row calls the current item's listener. A
            // null listener makes the click do nothing.
            containerView.setOnClickListener { item.onArticleClickListener?.invoke() }
        }
    }
}
