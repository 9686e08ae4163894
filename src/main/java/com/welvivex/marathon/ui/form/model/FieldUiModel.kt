/*
 * Display values of one form field; only text can be reassigned.
 */
package com.welvivex.marathon.ui.form.model

data class FieldUiModel(
    val fieldId: String,
    val label: String?,
    val hint: String?,
    var text: String?
)
