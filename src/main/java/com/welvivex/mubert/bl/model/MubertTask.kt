/*
 * One entry in the task list of the RecordTrack reply; Gson maps the snake_case keys onto shorter
 * names, such as download_link onto remoteUrl.
 */
package com.welvivex.mubert.bl.model

import com.google.gson.annotations.SerializedName

data class MubertTask(
    @SerializedName("task_id") val id: String,
    @SerializedName("task_status_code") val statusCode: Int,
    @SerializedName("task_status_text") val statusText: String,
    @SerializedName("download_link") val remoteUrl: String
)
