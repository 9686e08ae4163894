/*
 * Describes a share-to-stories row that uses the item_marathon_share_story layout and is bound by
 * MarathonShareStoryViewHolder.
 */
package com.welvivex.marathon.ui.items

import android.view.View

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

data class MarathonShareStoryAdapterItem(
  val name: String,
  val backgroundUrl: String,
  val shareImageUrl: String?,
) : AdapterItemModel(R.layout.item_marathon_share_story) {

  /**
   * Declared outside the constructor, so data class equality ignores it. It receives
   * shareImageUrl, which may be null.
   */
  var onClick: ((String?) -> Unit)? = null

  override fun viewHolder(view: View): MarathonShareStoryViewHolder {
    return MarathonShareStoryViewHolder(view)
  }
}
