/*
 * Binds a CardioTrainingItem into a row by setting the title text, loading the image through
 * ImageLoader into the row's ImageView, and attaching the item's click handler.
 */
package com.welvivex.cardio.ui.items

import android.widget.ImageView
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.cardio.ui.R
import android.view.View

class CardioTrainingViewHolder(
    view: View
) : BaseViewHolder<CardioTrainingItem>(view) {

    override fun bind(item: CardioTrainingItem): Unit = with(itemView) {
        findViewById<TextView>(R.id.cardioTrainingTitleTextView).text = item.title

        val imageView = findViewById<ImageView>(R.id.cardioTrainingImageView)
        ImageLoader.with(imageView).load(item.image).draw(imageView)
        // A listener is attached only when the item has a handler; it goes on the root itemView,
        // so a tap anywhere on the row triggers it.
        item.onClick?.let { click ->
            setOnClickListener { click.invoke() }
        }
    }
}
