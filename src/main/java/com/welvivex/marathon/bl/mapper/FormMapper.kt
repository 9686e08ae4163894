/*
 * Converts a fetched form response into the api-layer form model, keeping field order and renaming
 * placeholder to hint and value to text.
 */
package com.welvivex.marathon.bl.mapper

import com.welvivex.marathon.api.models.FieldModel
import com.welvivex.marathon.api.models.FormModel
import com.welvivex.marathon.bl.model.Field
import com.welvivex.marathon.bl.model.FormResponse

import javax.inject.Inject

class FormMapper @Inject constructor() {

    fun getFormModel(form: FormResponse): FormModel = FormModel(
        marathonFormId = form.marathonFormId,
        title = form.title,
        description = form.description,
        fields = getFieldModels(form.fields)
    )

    private fun getFieldModels(fields: List<Field>): List<FieldModel> =
        fields.map { getFieldModel(it) }

    /**
     * Nullable title, placeholder and value are assigned straight across without defaults.
     */
    private fun getFieldModel(field: Field): FieldModel = FieldModel(
        fieldId = field.fieldId,
        title = field.title,
        hint = field.placeholder,
        text = field.value
    )
}
