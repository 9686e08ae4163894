/*
 * The form as returned by getForm, in which only description may be null, and FormMapper copies
 * every field into the form model.
 */
package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName

data class FormResponse(
    @SerializedName("marathon_form_id")
    val marathonFormId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("form_fields")
    val fields: List<Field>
)
