/*
 * Converts an API field model into a UI field model, copying each value across.
 */
package com.welvivex.marathon.ui.form.mapper

import com.welvivex.marathon.api.models.FieldModel
import com.welvivex.marathon.ui.form.model.FieldUiModel
import javax.inject.Inject

class FormUiMapper @Inject constructor() {

    fun getFieldUiModel(field: FieldModel): FieldUiModel {
        return with(field) {
            // The title becomes the label; id, hint and text keep their names.
            FieldUiModel(
                fieldId = fieldId,
                label = title,
                hint = hint,
                text = text
            )
        }
    }

}
