/*
 * Gson maps the JSON strings "story" and "course" onto these constants.
 */
package com.welvivex.blog.bl.model

import com.google.gson.annotations.SerializedName

enum class BlogContentTypeResponse {
    @SerializedName("story")
    STORY,
    @SerializedName("course")
    COURSE
}
