/*
 * Binds one lesson row from its ArticleUiModel: the title and description, the image, the state
 * icon, the divider and the tap listener.
 */
package com.welvivex.blog.ui.screen.content.course

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.blog.ui.R

class ArticleViewHolder(view: View) : BaseViewHolder<ArticleAdapterModel>(view) {

    override fun bind(item: ArticleAdapterModel) {
        val article = item.articleUiModel
        itemView.findViewById<TextView>(R.id.courseArticleTitleView).text = article.title
        itemView.findViewById<TextView>(R.id.courseArticleDescriptionView).text = article.description
        val imageView = itemView.findViewById<ImageView>(R.id.courseArticleImageView)
        val image = article.image
        // Clearing when there is no image keeps a recycled row from showing the previous lesson's
        // picture.
        if (image != null) ImageLoader.with(imageView).load(image).draw(imageView) else ImageLoader.with(imageView).clear(imageView)
        // A locked lesson shows the lock; a read one its tick.
        val stateView = itemView.findViewById<ImageView>(R.id.courseArticleStateView)
        // The lock wins over the tick, so an unavailable lesson shows the lock even when it is
        // done. With neither flag set, the icon keeps its old drawable but is hidden just below.
        when {
            !article.isAvailable -> stateView.setImageResource(R.drawable.ic_lock)
            article.isDone -> stateView.setImageResource(R.drawable.ic_tick)
        }
        stateView.visibleIf { !article.isAvailable || article.isDone }
        itemView.findViewById<View>(R.id.courseArticleDivider).visibleIf { article.needShowDivider }
        // The listener is read at tap time, so one set on the model after binding still takes
        // effect.
        itemView.setOnClickListener { item.onArticleClickListener?.invoke() }
    }
}
