/*
 * Wraps a MarathonUiModel as a small-card list item that uses the item_marathon_small layout and
 * creates a MarathonSmallViewHolder.
 */
package com.welvivex.marathon.ui.items

import android.view.View

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R
import com.welvivex.marathon.ui.home.model.MarathonUiModel

data class MarathonSmallAdapterItem(
  val marathon: MarathonUiModel
) : AdapterItemModel(R.layout.item_marathon_small) {

  /**
   * The three callbacks are body properties, so data class equality compares only marathon.
   */
  var onClickListener: (() -> Unit)? = null

  var onActionClick: (() -> Unit)? = null

  var onRunningClick: (() -> Unit)? = null

  override fun viewHolder(view: View): MarathonSmallViewHolder {
    return MarathonSmallViewHolder(view)
  }
}
