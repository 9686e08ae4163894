/*
 * Describes a single form field whose text parts may be absent.
 */
package com.welvivex.marathon.api.models

/**
 * Callers must handle null title, hint and text.
 */
data class FieldModel(
    val fieldId: String,
    val title: String?,
    val hint: String?,
    val text: String?
)
