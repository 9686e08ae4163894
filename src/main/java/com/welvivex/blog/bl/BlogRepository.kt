/*
 * Declares the data access that BlogInteractor delegates to. Reads return Single, while marking
 * content done or undone and pinning return Completable with no value.
 */
package com.welvivex.blog.bl

import com.welvivex.blog.api.model.ArticleModel
import com.welvivex.blog.api.model.BlogBySlugModel
import com.welvivex.blog.api.model.BlogModel
import com.welvivex.blog.api.model.BlogTopResultsModel
import com.welvivex.blog.api.model.ContentModel
import com.welvivex.blog.api.model.CourseModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface BlogRepository {

    fun getBlog(): Single<List<BlogModel>>

    fun getTopResults(): Single<BlogTopResultsModel>

    /**
     * The query may be null, so implementations must handle a missing search term.
     */
    fun search(query: String?): Single<List<ContentModel>>

    fun getItemBySlug(slug: String): Single<BlogBySlugModel>

    fun getCourse(courseId: String): Single<CourseModel>

    fun getArticleTargetUrl(articleId: String): Single<ArticleModel>

    /**
     * BlogInteractor passes its articleId here as contentId, and courseId is optional.
     */
    fun doneContent(
        contentId: String,
        courseId: String?
    ): Completable

    fun undoneContent(
        contentId: String,
        courseId: String?
    ): Completable

    /**
     * pinBlogItem and deletePinFromBlogItem take the same id and undo each other.
     */
    fun pinBlogItem(id: String): Completable

    fun deletePinFromBlogItem(id: String): Completable

}
