/*
 * Retrofit interface for the blog content endpoints: the blog listing, articles, courses, search,
 * lookup by slug, done marks and pins. Paths are relative to the Retrofit base URL. Reads return a
 * Single carrying the decoded body. Writes return a Completable, which completes on success and
 * ignores any body.
 */
package com.welvivex.blog.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.blog.bl.model.ArticleResponse
import com.welvivex.blog.bl.model.BlogBySlugResponse
import com.welvivex.blog.bl.model.BlogContentResponse
import com.welvivex.blog.bl.model.BlogCourseResponse
import com.welvivex.blog.bl.model.BlogResponse
import com.welvivex.blog.bl.model.BlogTopResultsResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BlogService {

    @GET("content/blog/")
    @ApiVersion("v3.0")
    fun getBlog(): Single<List<BlogResponse>>

    @GET("content/article/{articleId}/")
    @ApiVersion("v3.0")
    fun getArticle(@Path("articleId") articleId: String): Single<ArticleResponse>

    @GET("content/course/{courseId}/")
    @ApiVersion("v3.0")
    fun getCourse(@Path("courseId") courseId: String): Single<BlogCourseResponse>

    /**
     * This uses the same path as doneContent, so the HTTP method alone decides whether the done
     * mark is cleared or set. Neither call carries an ApiVersion annotation, unlike the other
     * calls.
     */
    @DELETE("content/done/{contentId}/")
    fun undoneContent(
        @Path("contentId") contentId: String
    ): Completable

    @POST("content/done/{contentId}/")
    fun doneContent(
        @Path("contentId") contentId: String
    ): Completable

    /**
     * When query is null, Retrofit leaves the query parameter out of the URL.
     */
    @GET("content/search/")
    @ApiVersion("v3.0")
    fun search(
        @Query("query") query: String?
    ): Single<List<BlogContentResponse>>

    @GET("content/search/top/")
    @ApiVersion("v3.0")
    fun getTopResults(): Single<BlogTopResultsResponse>

    @GET("content/blog-item-by-slug/{slug}/")
    @ApiVersion("v3.0")
    fun getItemBySlug(@Path("slug") slug: String): Single<BlogBySlugResponse>

    /**
     * Pin and unpin share one path and differ only by POST versus DELETE.
     */
    @POST("content/course/{id}/pin/")
    @ApiVersion("v3.0")
    fun pinBlogItem(@Path("id") id: String): Completable

    @DELETE("content/course/{id}/pin/")
    @ApiVersion("v3.0")
    fun deletePinFromBlogItem(@Path("id") id: String): Completable
}
