/*
 * One form field as received, where only the id is required and title, placeholder and value may
 * be null.
 */
package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName

data class Field(
    @SerializedName("marathon_form_field_id")
    val fieldId: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("placeholder")
    val placeholder: String?,
    @SerializedName("value")
    val value: String?
)
