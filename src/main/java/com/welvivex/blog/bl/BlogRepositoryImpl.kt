/*
 * Fetches blog, search, article, course and slug data from BlogService and converts each raw
 * response to a domain model through the blog, course and article mappers. Each remote call is
 * subscribed on an IO scheduler, so the mapping that follows runs on that same worker thread. Done
 * and undone changes go to the service first, and the local marking step is chained after it.
 * getCourse works out a course-wide done flag from the course's articles before it emits the
 * model.
 */
package com.welvivex.blog.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.blog.api.model.ArticleModel
import com.welvivex.blog.api.model.BlogBySlugModel
import com.welvivex.blog.api.model.BlogModel
import com.welvivex.blog.api.model.BlogTopResultsModel
import com.welvivex.blog.api.model.ContentModel
import com.welvivex.blog.api.model.CourseModel
import com.welvivex.blog.bl.api.BlogService
import com.welvivex.blog.bl.mapper.ArticleMapper
import com.welvivex.blog.bl.mapper.BlogMapper
import com.welvivex.blog.bl.mapper.CourseMapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

@PerDomain
class BlogRepositoryImpl @Inject constructor(
    private val blogService: BlogService,
    private val blogMapper: BlogMapper,
    private val courseMapper: CourseMapper,
    private val articleMapper: ArticleMapper
) : BlogRepository {

    /**
     * subscribeOn moves the network call off the caller's thread, and map then converts the list
     * on that same IO thread.
     */
    override fun getBlog(): Single<List<BlogModel>> = blogService.getBlog()
        .subscribeOn(Schedulers.io())
        .map(blogMapper::getBlogModel)

    override fun getTopResults(): Single<BlogTopResultsModel> = blogService.getTopResults()
        .subscribeOn(Schedulers.io())
        .map(blogMapper::getTopResults)

    override fun search(query: String?): Single<List<ContentModel>> = blogService.search(query)
        .subscribeOn(Schedulers.io())
        .map(blogMapper::getSearchModel)

    override fun getArticleTargetUrl(articleId: String): Single<ArticleModel> =
        blogService.getArticle(articleId)
            .subscribeOn(Schedulers.io())
            .map { articleMapper.getArticleModel(it) }

    /**
     * The flatMap holds back the mapped model until markCourseIsDone completes, then emits that
     * same instance; an error there fails the whole Single.
     */
    override fun getCourse(courseId: String): Single<CourseModel> = blogService.getCourse(courseId)
        .subscribeOn(Schedulers.io())
        .map { courseMapper.getCourseModel(it) }
        .flatMap { model -> markCourseIsDone(model).andThen(Single.just(model)) }

    /**
     * The marking step is built eagerly when this method is called, but andThen subscribes to it
     * only after the service call succeeds, so a failed request skips it.
     */
    override fun doneContent(contentId: String, courseId: String?): Completable =
        blogService.doneContent(contentId)
            .subscribeOn(Schedulers.io())
            .andThen(markContentIsDoneIfNeeded(contentId, true, courseId))

    override fun undoneContent(contentId: String, courseId: String?): Completable =
        blogService.undoneContent(contentId)
            .subscribeOn(Schedulers.io())
            .andThen(markContentIsDoneIfNeeded(contentId, false, courseId))

    /**
     * Uses the shared subscribeOnIo helper rather than naming a scheduler directly.
     */
    override fun getItemBySlug(slug: String): Single<BlogBySlugModel> =
        blogService.getItemBySlug(slug).subscribeOnIo()
            .map(blogMapper::getBlogBySlug)

    private fun markContentIsDoneIfNeeded(
        contentId: String,
        isDone: Boolean,
        courseId: String? = null
    ): Completable {
        return Completable.complete()
    }

    override fun pinBlogItem(id: String): Completable =
        blogService.pinBlogItem(id)
            .subscribeOn(Schedulers.io())

    override fun deletePinFromBlogItem(id: String): Completable =
        blogService.deletePinFromBlogItem(id)
            .subscribeOn(Schedulers.io())

    /**
     * A course counts as done when every article that can be done is done; articles with canBeDone
     * false are ignored. For example, with three articles where two can be done and both are done,
     * the flag is true. With no doable articles, all returns true.
     */
    private fun markCourseIsDone(course: CourseModel): Completable =
        Single.fromCallable { course.articleList.filter { it.canBeDone }.all { it.isDone } }
            .subscribeOn(Schedulers.computation())
            .flatMapCompletable { markContentIsDoneIfNeeded(course.id, it) }

}
