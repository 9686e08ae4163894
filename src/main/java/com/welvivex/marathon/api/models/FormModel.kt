/*
 * A form with its fields, which are kept in list order.
 */
package com.welvivex.marathon.api.models

/**
 * Only description may be null, and fields may be empty.
 */
data class FormModel(
    val marathonFormId: String,
    val title: String,
    val description: String?,
    val fields: List<FieldModel>
)
