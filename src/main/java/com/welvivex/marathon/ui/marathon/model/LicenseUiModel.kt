/*
 * Immutable value wrapping a single license text as a CharSequence.
 */
package com.welvivex.marathon.ui.marathon.model

data class LicenseUiModel(
    val licenseText: CharSequence
)
