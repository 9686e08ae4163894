/*
 * Holds a form's fill state and button settings.
 */
package com.welvivex.marathon.api.models

/**
 * enabled and isFormFilled are separate flags, and nothing here ties them together.
 */
data class FormInfoModel(
    val marathonFormId: String,
    val isFormFilled: Boolean,
    val buttonTitle: String,
    val enabled: Boolean
)
