/*
 * Header row for the medical-indication list that carries no data, only its title layout, and
 * creates the matching title view holder.
 */
package com.welvivex.excludeexercise.ui.screen.tab.medical

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.excludeexercise.ui.R

class ExcludeByMedicalIndicationTitleAdapterItem : AdapterItemModel(
    R.layout.item_exclude_by_medical_indication_title
) {
    
    override fun viewHolder(view: View): ExcludeByMedicalIndicationTitleViewHolder =
        ExcludeByMedicalIndicationTitleViewHolder(view)
}
