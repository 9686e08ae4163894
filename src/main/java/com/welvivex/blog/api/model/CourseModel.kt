package com.welvivex.blog.api.model

/**
 * courseInitialImage is the course cover; courseFinishedImage the video shown once every article
 * is done.
 */
data class CourseModel(
    val id: String,
    val courseInitialImage: String?,
    val courseFinishedImage: String?,
    val title: String,
    val description: String?,
    val articleList: List<ArticleModel>,
    val isPaid: Boolean,
    val pinned: Boolean,
)
