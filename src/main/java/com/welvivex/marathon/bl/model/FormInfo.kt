/*
 * Summary of a marathon form's state: its id, filled flag, button label and enabled flag.
 */
package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName

data class FormInfo(
    @SerializedName("marathon_form_id")
    val marathonFormId: String,
    @SerializedName("is_filled")
    val isFormFilled: Boolean,
    @SerializedName("button_title")
    val buttonTitle: String,
    @SerializedName("is_enabled")
    val enabled: Boolean
)
