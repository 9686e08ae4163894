/*
 * List item with no data that shows the description title layout through a TitleViewHolder.
 */
package com.welvivex.fasting.ui.screen.fasting.item

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.fasting.ui.R

class TitleAdapterModel : AdapterItemModel(R.layout.item_description_title_layout) {
    override fun viewHolder(view: View): TitleViewHolder {
        return TitleViewHolder(view)
    }
}
