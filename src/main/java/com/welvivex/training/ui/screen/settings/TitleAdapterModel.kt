/*
 * Describes one settings list row that shows a title, and supplies the holder that fills it.
 */
package com.welvivex.training.ui.screen.settings

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.training.ui.R

data class TitleAdapterModel(
    val title: String
) : AdapterItemModel(R.layout.item_settings_title_layout) {

    override fun viewHolder(view: View) = TitleViewHolder(view)
}
