/*
 * Turns a form's field models into analytics saved values, one per field in the same order,
 * pairing each field's title with its text as strings.
 */
package com.welvivex.marathon.bl.analytics.mapper

import com.welvivex.marathon.api.analytics.event.FormSavedValue
import com.welvivex.marathon.api.models.FieldModel

import javax.inject.Inject

class FormEventsMapper @Inject constructor() {

    fun getFormSavedValues(fields: List<FieldModel>): List<FormSavedValue> =
        fields.map { getFormSavedValue(it) }

    private fun getFormSavedValue(field: FieldModel): FormSavedValue = FormSavedValue(
        title = field.title.toString(), value = field.text.toString()
    )
}
