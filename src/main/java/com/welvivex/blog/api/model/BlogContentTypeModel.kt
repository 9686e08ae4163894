/*
 * The two kinds a ContentModel can be: a story or a course.
 */
package com.welvivex.blog.api.model

enum class BlogContentTypeModel {
    STORY,
    COURSE
}
