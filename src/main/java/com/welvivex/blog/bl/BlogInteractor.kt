/*
 * Implements the blog, course, article and pin use cases by forwarding each call straight to
 * BlogRepository. It adds no caching, threading or error handling. The Single or Completable
 * returned is the repository's own, so the repository decides when work runs, how results are
 * scheduled and what errors are emitted.
 */
package com.welvivex.blog.bl

import com.welvivex.blog.api.ArticleGetUseCase
import com.welvivex.blog.api.BlogGetUseCase
import com.welvivex.blog.api.CourseGetUseCase
import com.welvivex.blog.api.CoursePinUseCase
import com.welvivex.blog.api.model.ArticleModel
import com.welvivex.blog.api.model.BlogBySlugModel
import com.welvivex.blog.api.model.BlogModel
import com.welvivex.blog.api.model.BlogTopResultsModel
import com.welvivex.blog.api.model.ContentModel
import com.welvivex.blog.api.model.CourseModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

/**
 * The repository is the only collaborator, so changing its contract changes every use case here.
 */
internal class BlogInteractor @Inject constructor(
    private val blogRepository: BlogRepository
) : BlogGetUseCase, CourseGetUseCase, ArticleGetUseCase, CoursePinUseCase {


    /**
     * Получить полный список контента
     */
    override fun getBlog(): Single<List<BlogModel>> =
        blogRepository.getBlog()

    /**
     * Получить список значимого в блоге
     */
    override fun getTopResults(): Single<BlogTopResultsModel> =
        blogRepository.getTopResults()

    /**
     * A null query is passed through unchanged, and the repository decides what it means.
     */
    override fun search(query: String?): Single<List<ContentModel>> =
        blogRepository.search(query)

    override fun getItemBySlug(slug: String): Single<BlogBySlugModel> =
        blogRepository.getItemBySlug(slug)

    /**
     * Only the method name differs: getCourseById goes to getCourse with the same id.
     */
    override fun getCourseById(id: String): Single<CourseModel> =
        blogRepository.getCourse(id)

    override fun getArticleTargetUrlById(articleId: String): Single<ArticleModel> =
        blogRepository.getArticleTargetUrl(articleId)

    /**
     * articleId becomes the repository's contentId, and a null courseId is forwarded as is.
     */
    override fun doneContent(
        articleId: String,
        courseId: String?
    ): Completable = blogRepository.doneContent(articleId, courseId)

    /**
     * Mirrors doneContent with the same argument mapping, so both must change together.
     */
    override fun undoneContent(
        articleId: String,
        courseId: String?
    ): Completable = blogRepository.undoneContent(articleId, courseId)

    /**
     * Completes or fails exactly as the repository's Completable does, and nothing here retries.
     */
    override fun pinBlogItem(id: String): Completable =
        blogRepository.pinBlogItem(id)

    override fun deletePinFromBlogItem(id: String): Completable =
        blogRepository.deletePinFromBlogItem(id)

}
