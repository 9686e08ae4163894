package com.welvivex.faq.bl.api

import com.welvivex.faq.bl.model.FaqAnswerRequest
import com.welvivex.faq.bl.model.FaqArticleResponse
import com.welvivex.faq.bl.model.FaqCategoryResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The FAQ: categories, their articles, a search over the articles and the user's answer whether
 * an article helped. Relative paths, resolved against the Retrofit base URL.
 */
interface FaqService {

    @GET("faq/categories/")
    fun getCategories(): Single<List<FaqCategoryResponse>>

    @GET("faq/categories/{id}/articles/")
    fun getArticles(@Path("id") categoryId: String): Single<List<FaqArticleResponse>>

    @GET("faq/search/")
    fun search(@Query("query") query: String): Single<List<FaqArticleResponse>>

    @POST("faq/articles/{id}/answer/")
    fun answer(@Path("id") articleId: String, @Body body: FaqAnswerRequest): Completable
}
