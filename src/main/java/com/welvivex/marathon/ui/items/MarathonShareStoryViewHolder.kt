/*
 * Binds a share-to-stories row. The title is formatted from the item's name, the background image
 * is loaded cropped with a placeholder, and a click on the whole row passes the share image URL to
 * the item's callback.
 */
package com.welvivex.marathon.ui.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.marathon.ui.R

class MarathonShareStoryViewHolder(view: View) :
  BaseViewHolder<MarathonShareStoryAdapterItem>(view) {

  override fun bind(item: MarathonShareStoryAdapterItem) {
    itemView.findViewById<TextView>(R.id.title).text =
      itemView.context.getString(R.string.marathon_share_to_stories_title, item.name)
    // onClick is looked up when the click happens, so a callback assigned after bind still fires.
    itemView.setOnClickListener {
      item.onClick?.invoke(item.shareImageUrl)
    }

    val imageView = itemView.findViewById<ImageView>(R.id.image)
    ImageLoader.with(imageView)
      .load(item.backgroundUrl)
      .fit()
      .crop()
      .setPlaceHolder(R.drawable.default_placeholder)
      .draw(imageView)
  }
}
