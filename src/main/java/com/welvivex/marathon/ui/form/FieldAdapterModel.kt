/*
 * Wraps one form field and its enabled flag as an adapter item that FieldViewHolder binds.
 */
package com.welvivex.marathon.ui.form

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R
import com.welvivex.marathon.ui.form.model.FieldUiModel

data class FieldAdapterModel(
    val fieldUiModel: FieldUiModel,
    val enabled: Boolean
) : AdapterItemModel(R.layout.item_form) {

    override fun viewHolder(view: View) = FieldViewHolder(view)

    /**
     * This is declared in the class body, so equals, hashCode and copy ignore it.
     */
    var onFieldChangeValueListener: ((String) -> Unit)? = null
}
