/*
 * Carries one highlight as three plain strings: title, value and type.
 */
package com.welvivex.training.api.model

data class HighlightModel(val title: String, val value: String, val type: String)
