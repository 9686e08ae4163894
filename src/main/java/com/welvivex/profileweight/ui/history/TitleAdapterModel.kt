/*
 * Adapter item for a history section title that binds a TitleUiModel to
 * item_profile_history_title_layout through a TitleViewHolder.
 */
package com.welvivex.profileweight.ui.history

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.profileweight.ui.R
import com.welvivex.profileweight.ui.history.model.TitleUiModel

data class TitleAdapterModel(
    val titleUiModel: TitleUiModel
) : AdapterItemModel(R.layout.item_profile_history_title_layout) {

    override fun viewHolder(view: View): TitleViewHolder {
        return TitleViewHolder(view)
    }
}
