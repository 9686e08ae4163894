/*
 * Builds a CourseModel from a course response. Its nested article list is converted with the same
 * field copy ArticleMapper applies to single articles.
 */
package com.welvivex.blog.bl.mapper

import com.welvivex.blog.api.model.ArticleModel
import com.welvivex.blog.api.model.CourseModel
import com.welvivex.blog.bl.model.BlogArticleResponse
import com.welvivex.blog.bl.model.BlogCourseResponse
import javax.inject.Inject

class CourseMapper @Inject constructor() {

    fun getCourseModel(courseResponse: BlogCourseResponse): CourseModel {
        return CourseModel(
            id = courseResponse.id,
            courseInitialImage = courseResponse.imageUrl,
            courseFinishedImage = courseResponse.courseFinishedVideoUrl,
            title = courseResponse.title,
            description = courseResponse.description,
            articleList = getArticleModels(courseResponse.articles),
            isPaid = courseResponse.isPaid,
            pinned = courseResponse.pinned
        )
    }

    /**
     * Keeps the response order. A course with no articles gives an empty list.
     */
    private fun getArticleModels(articles: List<BlogArticleResponse>): List<ArticleModel> {
        return articles.map {
            ArticleModel(
                id = it.id,
                title = it.title,
                description = it.description,
                imageUrl = it.imageUrl,
                targetUrl = it.targetUrl,
                isPaid = it.isPaid,
                isDone = it.isDone,
                canBeDone = it.canBeDone,
            )
        }
    }
}
