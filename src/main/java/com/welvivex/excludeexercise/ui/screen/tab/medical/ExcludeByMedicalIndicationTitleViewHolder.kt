/*
 * Holds the title row's view; bind does nothing because the title item carries no data to show.
 */
package com.welvivex.excludeexercise.ui.screen.tab.medical

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder

class ExcludeByMedicalIndicationTitleViewHolder(
    view: View,
) : BaseViewHolder<ExcludeByMedicalIndicationTitleAdapterItem>(view) {
    
    override fun bind(item: ExcludeByMedicalIndicationTitleAdapterItem) {
    
    }
}
