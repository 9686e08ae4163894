/*
 * Wraps one medical-indication model as a clickable list row.
 */
package com.welvivex.excludeexercise.ui.screen.tab.medical

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.excludeexercise.api.model.ExcludeMedicalIndicationModel
import com.welvivex.excludeexercise.ui.R

data class ExcludeByMedicalIndicationAdapterItem(
    val model: ExcludeMedicalIndicationModel,
) : AdapterItemModel(R.layout.item_exclude_by_medical_indication) {
    
    override fun viewHolder(view: View): ExcludeByMedicalIndicationViewHolder =
        ExcludeByMedicalIndicationViewHolder(view)
    
    /**
     * Body property, so excluded from equals and hashCode; receives the row's new checked state on
     * each click.
     */
    var onClickListener: ((Boolean) -> Unit)? = null
}
